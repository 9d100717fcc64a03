/*
 * Routes each click to SettingsActivity.forwardBackClick, passing the activity captured at
 * construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.SettingsActivity;

public final class SettingsSaveClick implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsSaveClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.forwardBackClick(activity, view);
    }
}
