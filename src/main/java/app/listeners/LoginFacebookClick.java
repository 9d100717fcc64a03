/*
 * Routes each click to LoginActivity.onGoogleSignInClickBridge, passing the activity captured at
 * construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.LoginActivity;

public final class LoginFacebookClick implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginFacebookClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.onGoogleSignInClickBridge(activity, view);
    }
}
