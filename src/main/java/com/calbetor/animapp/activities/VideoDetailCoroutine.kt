/*
 * Loads a video's detail on the IO dispatcher and applies it to the player activity's screen. The
 * result is thrown away if the activity is finishing, or, unless forceLoad is set, if the current
 * episode is missing or has another videoId. A successful response goes to
 * handleVideoDetailResponse, which can end processing. A failed one shows its error but still
 * continues. The up-next list then fills the season and the episode adapter, one-time first-run
 * handling happens, the content is shown and scrolled to the top, and a pending play request
 * starts playback.
 */
package com.calbetor.animapp.activities

import android.view.View
import androidx.core.view.isVisible
import com.calbetor.animapp.App
import app.billing.formatEpisodeDates
import com.calbetor.animapp.response.DataResponse
import com.calbetor.animapp.response.VideoDetailResponse
import com.calbetor.animapp.response.isSuccess
import com.calbetor.animapp.response.showResponseError
import kotlinx.coroutines.withContext
import timber.log.Timber

class VideoDetailCoroutine(
    private val forceLoad: Boolean,
    private val activity: VideoPlayerActivity,
    private val videoId: Int
) {
    suspend fun run() {
        Timber.d("get => VideoDetail start")

        val videoDetail: DataResponse<VideoDetailResponse> = withContext(BaseActivity.ioDispatcher) {
            VideoDetailRequestCoroutine(videoId).fetch()
        }

        Timber.d("get => VideoDetail request complete")

        // Checked after the fetch, since the user may have switched episodes meanwhile: with
        // episode videoId 12 shown and 10 fetched, the result is dropped.
        if (!forceLoad && (activity.getEpisode() == null || (activity.getEpisode()!!.videoId != videoId))) {
            return
        }

        if (activity.isFinishing) {
            return
        }

        if (videoDetail.isSuccess) {
            if (activity.handleVideoDetailResponse(videoDetail)) {
                return
            }
        } else {
            videoDetail.showResponseError()
        }

        // Dates are formatted in place before the list is stored, so the adapter receives
        // formatted items.
        videoDetail.data?.upNextList?.forEach {
            it.formatEpisodeDates()
        }

        // A failed response or null data gives an empty list, which also empties the adapter.
        activity.getSeason().episodes = videoDetail.data?.upNextList ?: emptyList()

        activity.getEpisodeAdapter()?.replaceItems(activity.getSeason().episodes)

        if (App.getInstance().settings.isFirstVideoRun) {
            activity.onFirstVideoRun()
            // Cleared right after the callback, so onFirstVideoRun runs only once across launches.
            App.getInstance().settings.setFirstVideoRun(false)
        }

        activity.getBinding().progressEpisode.isVisible = false
        activity.getBinding().content.isVisible = true
        activity.getBinding().scrollView.fullScroll(View.FOCUS_UP)
        activity.getBinding().scrollView.smoothScrollTo(0, 0)
        activity.getBinding().focus.requestFocus()

        if (activity.isRequestPending()) {
            activity.setAdShownFlag(false)
            activity.onHideControls()
            Timber.d("startVideoPlayProcess#episodeDataLoaded")
            activity.startVideoPlayProcess()
        }
    }
}
