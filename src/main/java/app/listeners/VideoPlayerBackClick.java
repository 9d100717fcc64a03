/*
 * Click listener bound to one VideoPlayerActivity; each click calls
 * VideoPlayerActivity.handleFullscreenClick with that activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerBackClick implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerBackClick(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity.handleFullscreenClick(activity, view);
    }
}
