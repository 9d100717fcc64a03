/*
 * Click listener built with a view, a TextInputLayout and an activity; each click calls
 * LoginActivity.invokeEmailSubmit with those three in that order, then the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.LoginActivity;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFieldClick implements View.OnClickListener {
    /**
     * Captured at construction; it may differ from the clicked view passed to onClick.
     */
    public final View view;
    public final TextInputLayout inputLayout;
    public final LoginActivity activity;

    public LoginFieldClick(View view, TextInputLayout inputLayout, LoginActivity activity) {
        this.view = view;
        this.inputLayout = inputLayout;
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {
        LoginActivity.invokeEmailSubmit(view, inputLayout, activity, clickedView);
    }
}
