package app.listeners;

import android.widget.CompoundButton;

import com.calbetor.animapp.activities.SettingsActivity;

/**
 * Stateless singleton holding no activity, so one INSTANCE forwards every toggle to
 * forwardPrefKToggled.
 */
public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public static final SettingsCheckedListener INSTANCE = new SettingsCheckedListener();

   private SettingsCheckedListener() {}

   @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      SettingsActivity.forwardPrefKToggled(buttonView, isChecked);
   }
}
