/*
 * Receives the Status of a Google Play services call and forwards it, with the activity held since
 * construction, to VideoPlayerActivity.onDownloadStatus.
 */
package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class VideoPlayerProgressListener implements ResultCallback<Status> {
   public final VideoPlayerActivity activity;

   public VideoPlayerProgressListener(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onResult(Status status) { VideoPlayerActivity.onDownloadStatus(this.activity, status); }
}
