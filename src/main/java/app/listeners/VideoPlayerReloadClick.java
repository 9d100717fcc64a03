/*
 * Click listener that passes each click and the clicked view to
 * VideoPlayerActivity.handlePlayClick, always for the activity held since construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerReloadClick implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerReloadClick(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity.handlePlayClick(activity, view);
    }
}
