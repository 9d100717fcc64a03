/*
 * Runnable that calls Resumer.showPlaybackView with the stored activity; whoever posts or runs it
 * picks the thread and the timing.
 */
package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;
import com.calbetor.animapp.activities.Resumer;

public final class VideoPlayerResumeTask implements Runnable {
    public final VideoPlayerActivity activity;

    public VideoPlayerResumeTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Resumer.showPlaybackView(activity);
    }
}
