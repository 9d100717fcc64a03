/*
 * A toggle listener with no state: each checked-state change passes the button and its new state
 * to SettingsActivity.onPrefJToggled, so one shared INSTANCE can serve several switches.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.calbetor.animapp.activities.SettingsActivity;

public final class SettingsCheckedListener3 implements CompoundButton.OnCheckedChangeListener {
   public static final SettingsCheckedListener3 INSTANCE = new SettingsCheckedListener3();

   private SettingsCheckedListener3() {}

   @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      SettingsActivity.onPrefJToggled(buttonView, isChecked);
   }
}
