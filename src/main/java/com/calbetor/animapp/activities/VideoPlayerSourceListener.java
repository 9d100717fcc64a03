/*
 * Receives a Branch link-creation result and forwards the link and error, with the captured
 * activity, to the player's share-link routine.
 */
package com.calbetor.animapp.activities;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

public final class VideoPlayerSourceListener implements Branch.BranchLinkCreateListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerSourceListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLinkCreate(String link, BranchError result) {
        VideoPlayerActivity.ShareLinkCoroutine2.shareLink(activity, link, result);
    }
}
