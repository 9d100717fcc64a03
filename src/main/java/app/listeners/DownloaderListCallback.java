/*
 * Receives the list of Download records from the fetch2 library's Func callback and hands it, with
 * the activity held since construction, to DownloaderActivity.onDbLoaded.
 */
package app.listeners;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import com.calbetor.animapp.activities.DownloaderActivity;

import java.util.List;

public final class DownloaderListCallback implements Func<List<Download>> {
   public final DownloaderActivity activity;

   public DownloaderListCallback(DownloaderActivity activity) { this.activity = activity; }

   @Override public final void call(List<Download> value) {
      DownloaderActivity.onDbLoaded(this.activity, value);
   }
}
