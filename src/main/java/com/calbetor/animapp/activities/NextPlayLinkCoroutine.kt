/*
 * Asks the server list fragment for the next playable link and applies the result to the video
 * player activity. run() gives the fragment the current cast state, then requests the link with a
 * VideoPlayerCallbackListener built from the same activity and autoPlay. onNextLinkReceived is the
 * entry point for a received link. The link is dropped unless it matches the current episode's
 * videoId or the activity's anime url. A missing link model ends in a toast or in an error report
 * plus a link reload, and a link that can't be cast while casting restarts playback; otherwise it
 * is played.
 */
package com.calbetor.animapp.activities

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import api.AppApi
import app.billing.isNotNullOrBlank
import app.billing.toast
import com.calbetor.animapp.fragments.ServerListFragment
import kotlinx.coroutines.launch
import timber.log.Timber

class NextPlayLinkCoroutine(
    private val activity: VideoPlayerActivity,
    private val autoPlay: Boolean
) {
    fun run() {
        // Refreshed on every run, before the request is made; a null playerHelper counts as not
        // casting.
        activity.getServerListFragment().isCasting = activity.playerHelper?.isCastActive == true
        activity.getServerListFragment()
            .requestNextLink(this.autoPlay, VideoPlayerCallbackListener(activity, autoPlay))
    }

    companion object {
        @JvmStatic
        fun onNextLinkReceived(
            activity: VideoPlayerActivity,
            showToast: Boolean,
            link: ServerListFragment.CallbackLink
        ) {
            processNextLink(
                activity,
                showToast,
                link
            )
        }

        private fun processNextLink(
            activity: VideoPlayerActivity,
            showToast: Boolean,
            link: ServerListFragment.CallbackLink
        ) {
            Timber.d("#updateChannel getNextPlayableLink: ${link}")
            val videoId = link.videoId
            val episode = activity.getEpisode()
            // Ignore links that belong neither to the current video nor to the current type
            if (!(episode != null && videoId == episode.videoId) && activity.getAnimeUrl() != link.type) {
                return
            }
            val canPlay = link.linkModel != null
            // With no link model, showToast selects the path: true only shows a toast and returns,
            // skipping the error report and the reload.
            if (!canPlay) {
                if (showToast) {
                    activity.toast("No new server link found!", Toast.LENGTH_LONG)
                    return
                }

                // The report runs in the lifecycle scope and does not block the reload below;
                // runCatching swallows any failure, including a null episode hitting the !!
                // assertion.
                if (activity.getAnimeUrl().isNotNullOrBlank()) {
                    activity.lifecycleScope.launch {
                        runCatching {
                            val api = AppApi.getInstance()
                            val currentEpisode = activity.getEpisode()!!
                            api.reportVideoErrorAuto(
                                currentEpisode.videoId,
                                activity.getAnimeUrl()
                            )
                        }
                    }
                }

                activity.reloadLinks()

                return
            }

            // linkModel is non-null here because the null case returned above; a link without cast
            // support is not played while casting.
            if (activity.playerHelper?.isCastActive == true && !link.linkModel!!.castSupported) {
                activity.restartPlayback()
                return
            }

            if (showToast) {
                activity.toast("New link generated!", Toast.LENGTH_SHORT)
            }

            activity.playLink2(
                link.linkModel!!,
                1,
                false,
            )
        }
    }
}
