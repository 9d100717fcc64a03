package app.listeners;

import android.widget.CompoundButton;

import com.calbetor.animapp.activities.SettingsActivity;

/**
 * Stateless singleton holding no activity, so one INSTANCE forwards every toggle to
 * onNewEpisodeAlertToggled.
 */
public final class SettingsNewEpisodeAlertToggle implements CompoundButton.OnCheckedChangeListener {
   public static final SettingsNewEpisodeAlertToggle INSTANCE = new SettingsNewEpisodeAlertToggle();

   private SettingsNewEpisodeAlertToggle() {}

   @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      SettingsActivity.onNewEpisodeAlertToggled(buttonView, isChecked);
   }
}
