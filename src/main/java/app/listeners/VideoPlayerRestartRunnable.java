/*
 * Runnable that calls VideoPlayerActivity.restartPlayback on every run, for the activity stored
 * when it was constructed.
 */
package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerRestartRunnable implements Runnable {
   public final VideoPlayerActivity activity;

   public VideoPlayerRestartRunnable(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void run() { VideoPlayerActivity.restartPlayback(this.activity); }
}
