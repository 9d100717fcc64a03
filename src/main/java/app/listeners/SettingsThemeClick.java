/*
 * Routes each click to SettingsActivity.onRowBClicked, passing the activity captured at
 * construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.SettingsActivity;

public final class SettingsThemeClick implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsThemeClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.onRowBClicked(activity, view);
    }
}
