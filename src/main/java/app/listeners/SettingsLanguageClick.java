/*
 * Routes each click to SettingsActivity.onRowZClicked, passing the activity captured at
 * construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.SettingsActivity;

public final class SettingsLanguageClick implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsLanguageClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.onRowZClicked(activity, view);
    }
}
