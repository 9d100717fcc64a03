/*
 * Routes each click to LoginActivity.invokeEmailDialogCancel, passing the activity captured at
 * construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.LoginActivity;

public final class LoginForgotClick implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginForgotClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.invokeEmailDialogCancel(activity, view);
    }
}
