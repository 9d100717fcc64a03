/*
 * Routes each click to SettingsActivity.forwardRowRClick, passing the activity captured at
 * construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.SettingsActivity;

public final class SettingsResetClick implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsResetClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.forwardRowRClick(activity, view);
    }
}
