/*
 * Captures a key string and the activity; on a dialog button press it passes both, with the dialog
 * and the which code, to SettingsActivity.onClearStorageConfirmed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.calbetor.animapp.activities.SettingsActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
   /**
    * Fixed when the listener is built, so each key needs its own instance.
    */
   public final String key;
   public final SettingsActivity activity;

   public SettingsDialogClickListener(String key, SettingsActivity activity) {
      this.key = key;
      this.activity = activity;
   }

   @Override public final void onClick(DialogInterface dialog, int which) {
      SettingsActivity.onClearStorageConfirmed(this.key, this.activity, dialog, which);
   }
}
