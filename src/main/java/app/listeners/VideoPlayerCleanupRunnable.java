/*
 * Runnable that calls VideoPlayerActivity.onDestroyCleanup on every run, for the activity stored
 * when it was constructed.
 */
package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerCleanupRunnable implements Runnable {
   public final VideoPlayerActivity activity;

   public VideoPlayerCleanupRunnable(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void run() { VideoPlayerActivity.onDestroyCleanup(this.activity); }
}
