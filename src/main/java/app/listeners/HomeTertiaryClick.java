/*
 * Routes each click to HomeActivity.onTertiaryClick with the stored activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeTertiaryClick implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeTertiaryClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.onTertiaryClick(activity, view);
    }
}
