/*
 * Click listener that passes each click and the clicked view to VideoPlayerActivity.relayViewClick
 * for the activity held since construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerCommentsClick implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerCommentsClick(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.relayViewClick(this.activity, v); }
}
