/*
 * Click listener that passes each click and the clicked view to
 * VideoPlayerActivity.onPlayerControlClicked for the activity held since construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerHideControlsClick implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerHideControlsClick(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onPlayerControlClicked(this.activity, v); }
}
