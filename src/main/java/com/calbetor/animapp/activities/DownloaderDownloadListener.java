/*
 * Delivers a Fetch Download result to the downloader's update routine. The model, activity and
 * list position captured when the listener was created go with it.
 */
package com.calbetor.animapp.activities;

import com.calbetor.animapp.model.DownloaderModel;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func2;

public final class DownloaderDownloadListener implements Func2<Download> {
    public final DownloaderModel model;
    public final DownloaderActivity activity;
    /**
     * The index is fixed at creation, so each queried row needs its own listener instance.
     */
    public final int position;

    public DownloaderDownloadListener(DownloaderModel model, DownloaderActivity activity, int position) {
        this.model = model;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void call(Download d) {
        DownloaderActivity.StartAgainJob.UpdateDownloadJob.updateDownload(model, activity, position, d);
    }
}
