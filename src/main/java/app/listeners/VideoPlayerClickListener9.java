package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Button click handler on the player; forwards the activity and clicked view to onButtonClick.
 */
public final class VideoPlayerClickListener9 implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerClickListener9(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onButtonClick(this.activity, v); }
}
