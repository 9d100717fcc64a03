/*
 * Receives completion of a Play services Task and forwards it to
 * LoginResultHandler.onLoginComplete. The login activity and user id captured earlier go with it.
 */
package com.calbetor.animapp.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LoginCompleteListener implements OnCompleteListener<Void> {
    public final LoginActivity activity;
    public final String userId;

    public LoginCompleteListener(LoginActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    /**
     * OnCompleteListener fires on both success and failure, so the forwarded task may hold either
     * outcome.
     */
    @Override
    public final void onComplete(Task result) {
        LoginActivity.LoginResultHandler.onLoginComplete(activity, userId, result);
    }
}
