/*
 * Binds a Bitmap to a view click: each click passes the activity, that same bitmap and the clicked
 * view to VideoPlayerActivity.onBitmapClick.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerBitmapClickListener implements View.OnClickListener {
   public final VideoPlayerActivity activity;
   public final Bitmap bitmap;

   public VideoPlayerBitmapClickListener(VideoPlayerActivity activity, Bitmap bitmap) {
      this.activity = activity;
      this.bitmap = bitmap;
   }

   @Override public final void onClick(View v) { VideoPlayerActivity.onBitmapClick(this.activity, this.bitmap, v); }
}
