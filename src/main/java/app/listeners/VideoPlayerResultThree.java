/*
 * Passes each activity result to VideoPlayerActivity.handleActivityResult with the stored
 * activity.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerResultThree implements androidx.activity.result.ActivityResultCallback {
    public final VideoPlayerActivity activity;

    public VideoPlayerResultThree(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The raw callback hands over an Object; a value that is not an ActivityResult fails this
        // cast with ClassCastException.
        VideoPlayerActivity.handleActivityResult(activity, (ActivityResult) result);
    }
}
