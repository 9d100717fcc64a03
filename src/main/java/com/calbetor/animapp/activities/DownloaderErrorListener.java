/*
 * Routes Fetch error callbacks to a shared static reporter in DownloaderActivity.
 */
package com.calbetor.animapp.activities;

import com.tonyodev.fetch2core.Func;

public final class DownloaderErrorListener implements Func<com.tonyodev.fetch2.Error> {
    /**
     * The class holds no state, so this one instance serves every call.
     */
    public static final DownloaderErrorListener INSTANCE = new DownloaderErrorListener();

    private DownloaderErrorListener() {}

    @Override
    public final void call(com.tonyodev.fetch2.Error e) {
        DownloaderActivity.StartAgainJob.reportError(e);
    }
}
