/*
 * Handles the Fetch Request reported once a download is enqueued. It passes the request, with the
 * downloader model and player activity, to the player's download-started handler.
 */
package com.calbetor.animapp.activities;

import com.calbetor.animapp.model.DownloaderModel;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

public final class VideoPlayerRequestListener implements Func<Request> {
    public final DownloaderModel model;
    public final VideoPlayerActivity activity;

    public VideoPlayerRequestListener(DownloaderModel model, VideoPlayerActivity activity) {
        this.model = model;
        this.activity = activity;
    }

    @Override
    public final void call(Request r) {
        VideoPlayerActivity.StartDownloadingCoroutine.onDownloadStarted(model, activity, r);
    }
}
