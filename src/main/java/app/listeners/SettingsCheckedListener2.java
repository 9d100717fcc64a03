package app.listeners;

import android.widget.CompoundButton;

import com.calbetor.animapp.activities.SettingsActivity;

/**
 * Stateless singleton holding no activity; every toggle and its new checked state go to
 * forwardPrefSToggled.
 */
public final class SettingsCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
   public static final SettingsCheckedListener2 INSTANCE = new SettingsCheckedListener2();

   private SettingsCheckedListener2() {}

   @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      SettingsActivity.forwardPrefSToggled(buttonView, isChecked);
   }
}
