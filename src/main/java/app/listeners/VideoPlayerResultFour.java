/*
 * Passes each activity result to VideoPlayerActivity.onOtherActivityResult with the stored
 * activity.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerResultFour implements androidx.activity.result.ActivityResultCallback {
    public final VideoPlayerActivity activity;

    public VideoPlayerResultFour(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The raw callback type delivers an Object, so any value that is not an ActivityResult
        // fails this cast with ClassCastException.
        VideoPlayerActivity.onOtherActivityResult(activity, (ActivityResult) result);
    }
}
