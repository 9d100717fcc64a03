/*
 * Forwards a view click to the login dialog's login-button handler, passing the captured home
 * activity and the clicked view.
 */
package com.calbetor.animapp.activities;

import android.view.View;

public final class HomeSecondClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeSecondClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginDialogCoroutine.onLoginButtonClick(activity, v);
    }
}
