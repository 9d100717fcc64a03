/*
 * Sends the result of an activity launched from the home screen to the login dialog's result
 * handler. The captured home activity goes with it.
 */
package com.calbetor.animapp.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class HomeResultListener implements ActivityResultCallback<ActivityResult> {
    public final HomeActivity activity;

    public HomeResultListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult r) {
        LoginDialogCoroutine.onLoginActivityResult(activity, r);
    }
}
