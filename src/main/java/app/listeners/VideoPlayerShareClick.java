package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

/**
 * Forwards clicks to VideoPlayerActivity.handlePlayClick together with the captured activity and
 * the clicked view.
 */
public final class VideoPlayerShareClick implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerShareClick(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity.handlePlayClick(activity, view);
    }
}
