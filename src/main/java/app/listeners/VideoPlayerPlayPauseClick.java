/*
 * Click listener that passes each click and the clicked view to VideoPlayerActivity.onPlayerClick
 * for the activity held since construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerPlayPauseClick implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerPlayPauseClick(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onPlayerClick(this.activity, v); }
}
