/*
 * Routes each click to LoginActivity.invokeFacebookLoginClick, passing the activity captured at
 * construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.LoginActivity;

public final class LoginGoogleClick implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginGoogleClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.invokeFacebookLoginClick(activity, view);
    }
}
