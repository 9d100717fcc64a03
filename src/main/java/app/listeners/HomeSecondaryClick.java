/*
 * Routes each click to HomeActivity.onManageSubscriptionClick, passing the activity captured at
 * construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeSecondaryClick implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeSecondaryClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.onManageSubscriptionClick(activity, view);
    }
}
