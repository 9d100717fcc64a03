/*
 * Keeps a title string until a Google Play services call reports its Status, then passes the
 * activity, that title and the status to VideoPlayerActivity.applyTitle.
 */
package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class VideoPlayerTitleCallback implements ResultCallback<Status> {
   public final VideoPlayerActivity activity;
   public final String title;

   public VideoPlayerTitleCallback(VideoPlayerActivity activity, String title) {
      this.activity = activity;
      this.title = title;
   }

   @Override public final void onResult(Status status) { VideoPlayerActivity.applyTitle(this.activity, this.title, status); }
}
