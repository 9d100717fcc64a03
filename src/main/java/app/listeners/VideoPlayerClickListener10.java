package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Player control click handler; passes the activity and clicked view to onPlayerControlClicked
 * unchanged.
 */
public final class VideoPlayerClickListener10 implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerClickListener10(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onPlayerControlClicked(this.activity, v); }
}
