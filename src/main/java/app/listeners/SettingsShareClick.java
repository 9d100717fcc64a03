/*
 * Routes each click to SettingsActivity.onStorageRowClicked, passing the activity captured at
 * construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.SettingsActivity;

public final class SettingsShareClick implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsShareClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.onStorageRowClicked(activity, view);
    }
}
