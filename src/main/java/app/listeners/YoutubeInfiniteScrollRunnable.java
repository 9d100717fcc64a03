/*
 * Runnable that, when run, calls the static InfiniteScrollListener.loadMoreFromActivity nested in
 * YoutubeVideoPlayerActivity with the stored activity; the caller chooses the thread and the
 * timing.
 */
package app.listeners;

import com.calbetor.animapp.activities.YoutubeVideoPlayerActivity;
import com.calbetor.animapp.activities.YoutubeVideoPlayerActivity.InfiniteScrollListener;

public final class YoutubeInfiniteScrollRunnable implements Runnable {
    public final YoutubeVideoPlayerActivity activity;

    public YoutubeInfiniteScrollRunnable(YoutubeVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InfiniteScrollListener.loadMoreFromActivity(activity);
    }
}
