package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Share-button click handler; passes the activity and clicked view to the static onShareClick.
 */
public final class VideoPlayerClickListener3 implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerClickListener3(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onShareClick(this.activity, v); }
}
