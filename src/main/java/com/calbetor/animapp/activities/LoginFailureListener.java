/*
 * Receives the exception from a failed Play services Task and passes it to the login failure
 * handler. The captured user id and login activity go with it.
 */
package com.calbetor.animapp.activities;

import com.google.android.gms.tasks.OnFailureListener;

public final class LoginFailureListener implements OnFailureListener {
    public final String userId;
    public final LoginActivity activity;

    /**
     * The user id comes first here, whereas LoginCompleteListener takes the activity first.
     */
    public LoginFailureListener(String userId, LoginActivity activity) {
        this.userId = userId;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        LoginActivity.LoginResultHandler.onLoginFailure(userId, activity, e);
    }
}
