/*
 * Routes each click to LoginActivity.invokeEmailLoginClick, passing the activity captured at
 * construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.LoginActivity;

public final class LoginSignUpClick implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginSignUpClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.invokeEmailLoginClick(activity, view);
    }
}
