package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Subscribe click handler; forwards the activity and clicked view to the static onSubscribeClick.
 */
public final class VideoPlayerClickListener2 implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerClickListener2(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onSubscribeClick(this.activity, v); }
}
