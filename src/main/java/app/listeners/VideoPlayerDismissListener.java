/*
 * Carries a boolean chosen when the listener is built and, once the dialog is dismissed, passes it
 * with the activity and the dialog to VideoPlayerActivity.onDismissed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerDismissListener implements DialogInterface.OnDismissListener {
   public final boolean flag;
   public final VideoPlayerActivity activity;

   public VideoPlayerDismissListener(boolean flag, VideoPlayerActivity activity) {
      this.flag = flag;
      this.activity = activity;
   }

   @Override public final void onDismiss(DialogInterface dialog) {
      VideoPlayerActivity.onDismissed(this.flag, this.activity, dialog);
   }
}
