/*
 * Click listener that passes each click and the clicked view to
 * VideoPlayerActivity.onPlayerViewClick for the activity held since construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerViewClick implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerViewClick(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onPlayerViewClick(this.activity, v); }
}
