/*
 * Takes a LinkWithDetail and starts the player's link fetch through VideoPlayerLinkHandler. It
 * supplies the player activity and the server list fragment captured at construction.
 */
package com.calbetor.animapp.activities;

import callbacks.LinkDetailListener;

import com.calbetor.animapp.fragments.ServerListFragment;
import com.calbetor.animapp.helper.link.LinkWithDetail;

public final class VideoPlayerLinkListener implements LinkDetailListener {
    public final VideoPlayerActivity activity;
    public final ServerListFragment fragment;

    public VideoPlayerLinkListener(VideoPlayerActivity activity, ServerListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * The detail object is passed through as is, with no checks here.
     */
    @Override
    public final void onLinkDetail(LinkWithDetail d) {
        VideoPlayerLinkHandler.startLinkFetch(activity, fragment, d);
    }
}
