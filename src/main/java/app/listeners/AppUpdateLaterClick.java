/*
 * Routes each click to AppUpdateActivity.onCancelClick, passing the activity captured at
 * construction first and the clicked view second.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.AppUpdateActivity;

public final class AppUpdateLaterClick implements View.OnClickListener {
    public final AppUpdateActivity activity;

    public AppUpdateLaterClick(AppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateActivity.onCancelClick(activity, view);
    }
}
