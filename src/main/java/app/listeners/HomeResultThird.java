/*
 * Passes each activity result to HomeActivity.onUserStateResult with the activity held since
 * construction.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeResultThird implements androidx.activity.result.ActivityResultCallback {
    public final HomeActivity activity;

    public HomeResultThird(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The callback type is raw, so the result is cast here and any other type throws
        // ClassCastException.
        HomeActivity.onUserStateResult(activity, (ActivityResult) result);
    }
}
