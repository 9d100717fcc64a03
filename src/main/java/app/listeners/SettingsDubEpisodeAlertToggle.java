package app.listeners;

import android.widget.CompoundButton;

import com.calbetor.animapp.activities.SettingsActivity;

/**
 * Stateless singleton holding no activity; every toggle and its new checked state go to
 * onDubEpisodeAlertToggled.
 */
public final class SettingsDubEpisodeAlertToggle implements CompoundButton.OnCheckedChangeListener {
   public static final SettingsDubEpisodeAlertToggle INSTANCE = new SettingsDubEpisodeAlertToggle();

   private SettingsDubEpisodeAlertToggle() {}

   @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      SettingsActivity.onDubEpisodeAlertToggled(buttonView, isChecked);
   }
}
