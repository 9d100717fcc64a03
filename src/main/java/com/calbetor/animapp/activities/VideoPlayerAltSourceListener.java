/*
 * Receives a Branch link-creation result and passes the link and any error to the video player's
 * share-on-wall routine. The captured activity goes with them.
 */
package com.calbetor.animapp.activities;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

public final class VideoPlayerAltSourceListener implements Branch.BranchLinkCreateListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerAltSourceListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Both the link and the error are forwarded without being examined here.
     */
    @Override
    public final void onLinkCreate(String link, BranchError result) {
        VideoPlayerActivity.ShareOnWallCoroutine.shareOnWall(activity, link, result);
    }
}
