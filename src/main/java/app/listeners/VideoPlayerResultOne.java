/*
 * Passes each activity result to VideoPlayerActivity.handleLinkResult with the activity held since
 * construction.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerResultOne implements androidx.activity.result.ActivityResultCallback {
    public final VideoPlayerActivity activity;

    public VideoPlayerResultOne(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Because the callback type is raw, the result arrives as Object and is cast here; a value
        // of another type throws.
        VideoPlayerActivity.handleLinkResult(activity, (ActivityResult) result);
    }
}
