/*
 * Holds a Bitmap until a Google Play services call reports its Status, then hands the activity,
 * that bitmap and the status to VideoPlayerActivity.applyThumbnail.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.calbetor.animapp.activities.VideoPlayerActivity;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class VideoPlayerBitmapCallback implements ResultCallback<Status> {
   public final VideoPlayerActivity activity;
   public final Bitmap bitmap;

   public VideoPlayerBitmapCallback(VideoPlayerActivity activity, Bitmap bitmap) {
      this.activity = activity;
      this.bitmap = bitmap;
   }

   @Override public final void onResult(Status status) { VideoPlayerActivity.applyThumbnail(this.activity, this.bitmap, status); }
}
