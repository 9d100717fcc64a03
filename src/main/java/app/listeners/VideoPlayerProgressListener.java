package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;

import status.Status;
import status.StatusCallback;

/**
 * Status callback that forwards every status it receives, unchanged, to the activity's
 * onDownloadStatus.
 */
public final class VideoPlayerProgressListener implements StatusCallback {
   public final VideoPlayerActivity activity;

   public VideoPlayerProgressListener(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onResult(Status status) { VideoPlayerActivity.onDownloadStatus(this.activity, status); }
}
