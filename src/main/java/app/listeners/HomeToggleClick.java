/*
 * Routes each click to HomeActivity.onDownloaderClick with the stored activity and the clicked
 * view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeToggleClick implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeToggleClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.onDownloaderClick(activity, view);
    }
}
