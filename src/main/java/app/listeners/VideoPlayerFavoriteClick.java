/*
 * Routes each click to VideoPlayerActivity.handleInstallerClick, passing the activity captured at
 * construction first and the clicked view second.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerFavoriteClick implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerFavoriteClick(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity.handleInstallerClick(activity, view);
    }
}
