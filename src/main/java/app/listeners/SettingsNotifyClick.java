/*
 * Routes each click to SettingsActivity.forwardRowVClick, passing the activity captured at
 * construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.SettingsActivity;

public final class SettingsNotifyClick implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsNotifyClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.forwardRowVClick(activity, view);
    }
}
