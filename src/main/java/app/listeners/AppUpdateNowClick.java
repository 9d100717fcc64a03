/*
 * Click listener bound to one AppUpdateActivity; every click calls
 * AppUpdateActivity.onDownloadClick with that activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.AppUpdateActivity;

public final class AppUpdateNowClick implements View.OnClickListener {
    public final AppUpdateActivity activity;

    public AppUpdateNowClick(AppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateActivity.onDownloadClick(activity, view);
    }
}
