/*
 * Fills a ServerListFragment with parsed video links. startLinkFetch posts one parser update into
 * the fragment on the activity's lifecycle scope, and drops the update when the episode or anime
 * URL has changed. generateDownloadLink builds a download-mode fragment and a LinkParseHelper, and
 * it routes the parser's callback to VideoPlayerLinkListener. It then seeds the list with the
 * links parsed so far, starts parsing and shows the dialog. Dismissing the dialog, or failing to
 * show it, releases the parser.
 */
package com.calbetor.animapp.activities

import androidx.lifecycle.lifecycleScope
import app.ui.link.LinkParseHelper
import com.calbetor.animapp.fragments.ServerListFragment
import com.calbetor.animapp.helper.ad.AdManager
import com.calbetor.animapp.helper.link.LinkWithDetail
import com.calbetor.animapp.model.link.LinkRequest
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

object VideoPlayerLinkHandler {

    @JvmStatic
    fun startLinkFetch(activity: VideoPlayerActivity, fragment: ServerListFragment, detail: LinkWithDetail) {
        fetchLinkIntoFragment(activity, fragment, detail)
    }

    private fun fetchLinkIntoFragment(
        activity: VideoPlayerActivity,
        fragment: ServerListFragment,
        detail: LinkWithDetail
    ) {
        // The lifecycle scope is cancelled when the activity is destroyed, so late updates are not
        // applied.
        activity.lifecycleScope.launch {
            // A missing linkModel marks the final update, sent once parsing has finished.
            val parsingFinished = detail.linkModel == null

            // only update the list if it still belongs to the current episode
            VideoPlayerActivity.getEpisode(activity)?.let {
                // With no current episode, nothing is updated.
                if (it.videoId != detail.videoId ||
                    VideoPlayerActivity.getAnimeUrl(activity) != detail.type
                ) return@launch
                fragment.setCompletedState(parsingFinished)
                // The list is passed as a new CopyOnWriteArrayList built from detail.parseLinks.
                fragment.loadLinks(
                    detail.videoId,
                    detail.type,
                    CopyOnWriteArrayList(detail.parseLinks)
                )
            }
        }
    }

    fun generateDownloadLink(activity: VideoPlayerActivity) {
        val fragment = ServerListFragment(true)
        fragment.onLinkSelected = {
            if (AdManager.isAdEnabled)
                AdManager.showRewardedAd(WeakReference(activity))
            VideoPlayerActivity.onLinkSelected(activity, it.linkModel)
            true
        }
        // The episode is asserted non-null, so this throws if no episode is set.
        val request = LinkRequest(
            VideoPlayerActivity.getEpisode(activity)!!,
            VideoPlayerActivity.getAnimeUrl(activity),
            VideoPlayerActivity.getLinkIndex(activity),
            downloadLink = true
        )
        val linkParseHelper = LinkParseHelper(activity, request)
        linkParseHelper.callback = VideoPlayerLinkListener(activity, fragment)
        // The list is filled with the current snapshot before startProcess runs, and later results
        // arrive through the callback.
        fragment.loadLinks(
            linkParseHelper.request.videoId,
            linkParseHelper.request.videoType,
            CopyOnWriteArrayList(linkParseHelper.getLinksSnapshot())
        )
        fragment.dismissCallback = {
            linkParseHelper.release()
        }
        linkParseHelper.startProcess()
        // Any exception thrown by show is caught, and the parser is then released.
        runCatching {
            fragment.show(activity.supportFragmentManager, "download_server")
        }.onFailure {
            linkParseHelper.release()
        }
    }
}
