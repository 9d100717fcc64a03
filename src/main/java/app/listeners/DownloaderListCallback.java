package app.listeners;

import callback.ValueCallback;

import com.calbetor.animapp.activities.DownloaderActivity;

import java.util.List;

public final class DownloaderListCallback implements ValueCallback {
   public final DownloaderActivity activity;

   public DownloaderListCallback(DownloaderActivity activity) { this.activity = activity; }

   /**
    * Unchecked raw cast: a non-List value throws ClassCastException, while null passes through to
    * onDbLoaded.
    */
   @Override public final void onChanged(Object value) {
      DownloaderActivity.onDbLoaded(this.activity, (List) value);
   }
}
