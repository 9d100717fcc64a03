/*
 * Turns a view click into a call to DownloaderActivity.handleBackClick, passing the activity
 * captured at construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.DownloaderActivity;

public final class DownloaderClickListener implements View.OnClickListener {
   public final DownloaderActivity activity;

   public DownloaderClickListener(DownloaderActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { DownloaderActivity.handleBackClick(this.activity, v); }
}
