package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Lock-button click handler; forwards the activity and clicked view to onLockClick on the player.
 */
public final class VideoPlayerClickListener12 implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerClickListener12(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onLockClick(this.activity, v); }
}
