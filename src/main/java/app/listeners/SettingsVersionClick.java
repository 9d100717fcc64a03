/*
 * Click listener bound to one SettingsActivity; each click calls
 * SettingsActivity.forwardQualityRowClick with that activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.SettingsActivity;

public final class SettingsVersionClick implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsVersionClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.forwardQualityRowClick(activity, view);
    }
}
