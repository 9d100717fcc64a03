/*
 * Click listener bound to one VideoPlayerActivity; each click calls
 * VideoPlayerActivity.onControlsClick with that activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerPlayClick implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerPlayClick(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity.onControlsClick(activity, view);
    }
}
