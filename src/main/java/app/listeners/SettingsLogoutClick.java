/*
 * Click listener bound to one SettingsActivity; each click calls
 * SettingsActivity.forwardLanguageRowClick with that activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.SettingsActivity;

public final class SettingsLogoutClick implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsLogoutClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.forwardLanguageRowClick(activity, view);
    }
}
