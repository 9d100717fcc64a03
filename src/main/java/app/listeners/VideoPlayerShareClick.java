/*
 * Routes each click to VideoPlayerActivity.onShareClick with the stored activity and the clicked
 * view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerShareClick implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerShareClick(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onShareClick(this.activity, v); }
}
