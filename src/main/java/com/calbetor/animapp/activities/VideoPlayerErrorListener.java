/*
 * Routes a Fetch error to the video player's download error handler, together with the captured
 * player activity.
 */
package com.calbetor.animapp.activities;

import com.tonyodev.fetch2core.Func;

public final class VideoPlayerErrorListener implements Func<com.tonyodev.fetch2.Error> {
    public final VideoPlayerActivity activity;

    public VideoPlayerErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(com.tonyodev.fetch2.Error e) {
        VideoPlayerActivity.StartDownloadingCoroutine.onDownloadError(activity, e);
    }
}
