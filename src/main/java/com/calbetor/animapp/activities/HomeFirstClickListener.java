/*
 * Forwards a view click to the login dialog's close handler, together with the captured home
 * activity.
 */
package com.calbetor.animapp.activities;

import android.view.View;

public final class HomeFirstClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeFirstClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginDialogCoroutine.onCloseLoginClick(activity, v);
    }
}
