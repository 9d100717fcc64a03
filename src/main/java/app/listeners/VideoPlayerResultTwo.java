/*
 * Passes each activity result to VideoPlayerActivity.handleSettingsResult with the activity held
 * since construction.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerResultTwo implements androidx.activity.result.ActivityResultCallback {
    public final VideoPlayerActivity activity;

    public VideoPlayerResultTwo(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The callback type is raw, so the result is cast here, and any type other than
        // ActivityResult throws.
        VideoPlayerActivity.handleSettingsResult(activity, (ActivityResult) result);
    }
}
