package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Toolbar click handler on the player; forwards the activity and clicked view to onToolbarClick.
 */
public final class VideoPlayerClickListener11 implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerClickListener11(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onToolbarClick(this.activity, v); }
}
