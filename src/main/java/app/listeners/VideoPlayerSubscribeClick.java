/*
 * Click listener that passes each click and the clicked view to
 * VideoPlayerActivity.onSubscribeClick for the activity held since construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerSubscribeClick implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerSubscribeClick(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onSubscribeClick(this.activity, v); }
}
