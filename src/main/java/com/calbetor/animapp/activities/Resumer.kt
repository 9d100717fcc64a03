/*
 * Passes video player state callbacks from VideoPlayerHelper.PlayerEvents to static helpers on
 * VideoPlayerActivity, holding only the activity it was built with. Buffering resets the player
 * view and posts a resume task on the overlay after five seconds. Pausing may show a rewarded ad,
 * then sets playback controls unless the playing link supports casting. Quality changes are
 * applied, and the quality dialog is refreshed while it is showing. The companion lets other code
 * make the overlay visible without an instance.
 */
package com.calbetor.animapp.activities

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.listeners.VideoPlayerResumeTask
import com.calbetor.animapp.helper.VideoPlayerHelper
import com.calbetor.animapp.helper.ad.AdManager
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Listener for video player events.
 */
class Resumer(private val activity: VideoPlayerActivity) : VideoPlayerHelper.PlayerEvents {

    companion object {

        @JvmStatic
        fun showPlaybackView(activity: VideoPlayerActivity) {
            makeViewVisible(activity)
        }

        private fun makeViewVisible(activity: VideoPlayerActivity) {
            VideoPlayerActivity.getOverlayView(activity)?.isVisible = true
        }
    }

    override fun onBuffering() {
        VideoPlayerActivity.resetPlayerView(activity)
        // If the overlay view is null, no resume task is posted.
        VideoPlayerActivity.getOverlayView(activity)
            ?.postDelayed(VideoPlayerResumeTask(activity), 5000L)
    }

    override fun onEnded() {
            VideoPlayerActivity.runDelayedReset(activity)
        }

        override fun onError(error: String?) {
            Timber.d("onPlayerError: $error")
            VideoPlayerActivity.handlePlayerError(activity)
        }

    /**
     * The idle state needs no handling.
     */
    override fun onIdle() {
    }

    override fun onPaused() {
         if (AdManager.isAdEnabled)
            AdManager.showRewardedAd(WeakReference(activity))

        // This returns early when no link is playing or the playing link is cast-supported, so
        // controls are then left unchanged.
        val linkModel = VideoPlayerActivity.getServerFragment(activity).findPlayingLink() ?: return
        if (linkModel.linkModel.castSupported) return
        // uses the default argument
        VideoPlayerActivity.setPlaybackControls(activity)
    }

    override fun onPlaying() {
        Timber.d("onPlayerMediaStartPlaying() called")
        VideoPlayerActivity.startPlayback(activity)
        VideoPlayerActivity.onMediaStartedPlaying(activity)
    }

    override fun onQualitiesChanged(qualities: Map<Int, Pair<Int, Int>>) {
        VideoPlayerActivity.applyQualities(activity, qualities)

        // The dialog is refreshed only while it is showing and when contentType is not 4.
        VideoPlayerActivity.getDialogHolder(activity)?.let { holder ->
            if (!holder.isShowing) return@let
            if (activity.playerHelper?.contentType != 4) {
                VideoPlayerActivity.refreshQualityDialog(activity)
            }
        }
    }

    override fun onReady() {
        Timber.d("progressDebug onPlayerMediaReady gone")

        VideoPlayerActivity.getBinding(activity).progress.isGone = true
    }
}
