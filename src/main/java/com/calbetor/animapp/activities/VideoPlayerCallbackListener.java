/*
 * Passes a ServerListFragment callback link on to the next-play handler. The video player activity
 * and an auto-play flag, both set when the listener was made, go with it.
 */
package com.calbetor.animapp.activities;

import com.calbetor.animapp.fragments.ServerListFragment;

public final class VideoPlayerCallbackListener implements ServerListFragment.LinkCallback {
    public final VideoPlayerActivity activity;
    /**
     * This flag is chosen at construction and forwarded unchanged on every callback.
     */
    public final boolean autoPlay;

    public VideoPlayerCallbackListener(VideoPlayerActivity activity, boolean autoPlay) {
        this.activity = activity;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void onCallbackLink(ServerListFragment.CallbackLink cl) {
        NextPlayLinkCoroutine.onNextLinkReceived(activity, autoPlay, cl);
    }
}
