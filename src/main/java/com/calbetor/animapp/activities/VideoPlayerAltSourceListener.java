package com.calbetor.animapp.activities;

/**
 * Same interface as VideoPlayerSourceListener, but routes the link and result to shareOnWall.
 */
public final class VideoPlayerAltSourceListener implements bh.b_2.e_2 {
    public final VideoPlayerActivity activity;

    public VideoPlayerAltSourceListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(String link, bh.e_2 result) {
        VideoPlayerActivity.ShareOnWallCoroutine.shareOnWall(activity, link, result);
    }
}
