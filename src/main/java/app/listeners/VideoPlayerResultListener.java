/*
 * Receives an Activity Result API result through the raw callback type, casts it to ActivityResult
 * and passes it with the activity to VideoPlayerActivity.relayToI2.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerResultListener implements ActivityResultCallback {
   public final VideoPlayerActivity activity;

   public VideoPlayerResultListener(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onActivityResult(Object result) { VideoPlayerActivity.relayToI2(this.activity, (ActivityResult) result); }
}
