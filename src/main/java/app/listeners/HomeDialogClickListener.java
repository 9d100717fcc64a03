/*
 * Passes a dialog button press, with the dialog and the pressed button's which code, to
 * HomeActivity.onLogoutConfirmClick along with the activity captured here.
 */
package app.listeners;

import android.content.DialogInterface;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
   public final HomeActivity activity;

   public HomeDialogClickListener(HomeActivity activity) { this.activity = activity; }

   @Override public final void onClick(DialogInterface dialog, int which) {
      HomeActivity.onLogoutConfirmClick(this.activity, dialog, which);
   }
}
