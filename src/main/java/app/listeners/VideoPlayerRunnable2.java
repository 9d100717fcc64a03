package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Runnable that runs the player's destroy-time cleanup through onDestroyCleanup.
 */
public final class VideoPlayerRunnable2 implements Runnable {
   public final VideoPlayerActivity activity;

   public VideoPlayerRunnable2(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void run() { VideoPlayerActivity.onDestroyCleanup(this.activity); }
}
