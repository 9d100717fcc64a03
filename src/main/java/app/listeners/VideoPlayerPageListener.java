package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Implements c by passing its int argument unchanged, with the activity, to launchI2.
 */
public final class VideoPlayerPageListener implements com.google.android.exoplayer2.ui.c_2.e_2 {
   public final VideoPlayerActivity activity;

   public VideoPlayerPageListener(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void c(int page) { VideoPlayerActivity.launchI2(this.activity, page); }
}
