package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Player-option click handler; passes the activity and clicked view to onPlayerOptionClick
 * unchanged.
 */
public final class VideoPlayerClickListener7 implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerClickListener7(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onPlayerOptionClick(this.activity, v); }
}
