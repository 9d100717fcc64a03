package com.calbetor.animapp.activities;

/**
 * Implements bh.b_2.e_2; passes the link and result to shareLink with the activity.
 */
public final class VideoPlayerSourceListener implements bh.b_2.e_2 {
    public final VideoPlayerActivity activity;

    public VideoPlayerSourceListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(String link, bh.e_2 result) {
        VideoPlayerActivity.ShareLinkCoroutine2.shareLink(activity, link, result);
    }
}
