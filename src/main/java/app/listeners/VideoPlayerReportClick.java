/*
 * Click listener bound to one VideoPlayerActivity; each click calls
 * VideoPlayerActivity.handleDownloadClick with that activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerReportClick implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerReportClick(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity.handleDownloadClick(activity, view);
    }
}
