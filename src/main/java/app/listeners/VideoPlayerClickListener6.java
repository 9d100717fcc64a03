package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Generic click relay: any view this is set on reaches relayViewClick together with the activity.
 */
public final class VideoPlayerClickListener6 implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerClickListener6(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.relayViewClick(this.activity, v); }
}
