package com.calbetor.animapp.activities

import android.view.View
import androidx.core.view.isVisible
import com.calbetor.animapp.App
import com.calbetor.animapp.app.billing.formatEpisodeDates
import com.calbetor.animapp.response.DataResponse
import com.calbetor.animapp.response.VideoDetailResponse
import com.calbetor.animapp.response.isSuccess
import com.calbetor.animapp.response.showResponseError
import kotlinx.coroutines.withContext
import logging.Logger

class VideoDetailCoroutine(
    private val forceLoad: Boolean,
    private val activity: VideoPlayerActivity,
    private val videoId: Int
) {
    suspend fun run() {
        Logger.debug("get => VideoDetail start")

        // Only the request runs on this dispatcher. Everything below runs back on the caller's
        // context.
        val videoDetail: DataResponse<VideoDetailResponse> = withContext(DispatcherProvider.dispatcher()) {
            VideoDetailRequestCoroutine(videoId).fetch()
        }

        Logger.debug("get => VideoDetail request complete")

        // The result is dropped if the shown episode changed while loading, unless forceLoad is
        // set.
        if (!forceLoad && (activity.getEpisode() == null || (activity.getEpisode()!!.videoId != videoId))) {
            return
        }

        if (activity.isFinishing) {
            return
        }

        if (videoDetail.isSuccess()) {
            // Returning true ends the run. Otherwise, and after an error, the list is still filled
            // below.
            if (activity.handleVideoDetailResponse(videoDetail)) {
                return
            }
        } else {
            videoDetail.showResponseError()
        }

        videoDetail.data?.upNextList?.forEach {
            formatEpisodeDates(it)
        }

        // A failed response leaves data null, so the episode list is cleared to empty.
        activity.getSeason().episodes = videoDetail.data?.upNextList ?: emptyList()

        activity.getEpisodeAdapter()?.replaceItems(activity.getSeason().episodes)

        if (App.getInstance().settings.isFirstVideoRun) {
            activity.onFirstVideoRun()
            // Cleared after the callback so the first-run step happens only once.
            App.getInstance().settings.isFirstVideoRun = false
        }

        activity.getBinding().loadingProgress.isVisible = false
        activity.getBinding().contentLayout.isVisible = true
        activity.getBinding().scrollView.fullScroll(View.FOCUS_UP)
        activity.getBinding().scrollView.smoothScrollTo(0, 0)
        activity.getBinding().focusView.requestFocus()

        // Playback starts only for a pending request, with the ad flag reset first.
        if (activity.isRequestPending()) {
            activity.setAdShownFlag(false)
            activity.onHideControls()
            Logger.debug("startVideoPlayProcess#episodeDataLoaded")
            activity.startVideoPlayProcess()
        }
    }
}
