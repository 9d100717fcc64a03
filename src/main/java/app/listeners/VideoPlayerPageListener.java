package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Implements onVisibilityChange by passing its int argument unchanged, with the activity, to launchI2.
 */
public final class VideoPlayerPageListener implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerPageListener(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onVisibilityChange(int page) { VideoPlayerActivity.launchI2(this.activity, page); }
}
