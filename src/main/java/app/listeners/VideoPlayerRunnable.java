package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Runnable that restarts playback on the held activity each time it runs.
 */
public final class VideoPlayerRunnable implements Runnable {
   public final VideoPlayerActivity activity;

   public VideoPlayerRunnable(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void run() { VideoPlayerActivity.restartPlayback(this.activity); }
}
