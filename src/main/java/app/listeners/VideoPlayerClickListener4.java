package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Click handler for the player view itself; forwards activity and view to onPlayerViewClick.
 */
public final class VideoPlayerClickListener4 implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerClickListener4(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onPlayerViewClick(this.activity, v); }
}
