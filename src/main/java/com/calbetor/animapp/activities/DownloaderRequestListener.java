/*
 * Hands the Fetch Request reported for a download call to the downloader's start-again routine.
 * The model and activity captured beforehand go with it.
 */
package com.calbetor.animapp.activities;

import com.calbetor.animapp.model.DownloaderModel;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

public final class DownloaderRequestListener implements Func<Request> {
    public final DownloaderModel model;
    public final DownloaderActivity activity;

    public DownloaderRequestListener(DownloaderModel model, DownloaderActivity activity) {
        this.model = model;
        this.activity = activity;
    }

    /**
     * The request object comes from Fetch, not from the captured model.
     */
    @Override
    public final void call(Request r) {
        DownloaderActivity.StartAgainJob.startAgain(model, activity, r);
    }
}
