/*
 * Receives a link with its details and passes it to the downloader's retry routine. The captured
 * DownloaderModel and ServerListFragment go with it.
 */
package com.calbetor.animapp.activities;

import callbacks.LinkDetailListener;

import com.calbetor.animapp.fragments.ServerListFragment;
import com.calbetor.animapp.helper.link.LinkWithDetail;
import com.calbetor.animapp.model.DownloaderModel;

public final class DownloaderLinkListener implements LinkDetailListener {
    public final DownloaderModel model;
    public final ServerListFragment fragment;

    public DownloaderLinkListener(DownloaderModel model, ServerListFragment fragment) {
        this.model = model;
        this.fragment = fragment;
    }

    /**
     * The link is not validated here, and the retry routine receives it exactly as delivered.
     */
    @Override
    public final void onLinkDetail(LinkWithDetail link) {
        DownloaderActivity.RetryFailedJob.retryWithLink(model, fragment, link);
    }
}
