package com.calbetor.animapp.activities

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.helper.link.LinkModel
import com.calbetor.animapp.model.DownloaderModel
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.response.DataResponse
import com.calbetor.animapp.response.VideoDetailResponse
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.snikpik.android.R
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import app.billing.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import sharing.ShareLinkError

class VideoPlayerActivity : BaseActivity() {

    private var episode: EpisodeModel? = null
    private var shareLink: String? = null
    private var offlineVideoLink: String? = null

    private suspend fun fetchServerSuspend(listener: (String, ShareLinkError?) -> Unit) {}

    private fun loadLinkUrl(link: String) {}

    private fun onStopTap() {}

    private fun restartPlayback() {}

    private fun shareLink() {
        lifecycleScope.launch {
            // The error argument is ignored, so the returned url is shared as is.
            fetchServerSuspend { url, _ -> shareEpisodeText(url) }
        }
    }

    private fun shareOnWall() {
        lifecycleScope.launch {
            // Without a share link one is requested first
            if (shareLink.isNullOrEmpty()) {
                fetchServerSuspend { url, _ -> shareOnWallIfLinked(url) }
            } else {
                onStopTap()
            }
        }
    }

    private fun shareOnWallIfLinked(title: String) {
        // The link is stored even when empty, but the wall share only continues when it is
        // non-empty.
        shareLink = title
        if (!TextUtils.isEmpty(shareLink)) {
            onStopTap()
        }
    }

    private fun shareEpisodeText(postUrl: String) {
        shareLink = postUrl
        // For example "Title S1 EP3" followed by the link on a new line; the episode must be set.
        val msg = "${episode!!.animeTitle} S${episode!!.seasonNumber} EP${episode!!.episodeNumber}\n$shareLink"
        AppHelper.shareText(this, msg)
    }

    private fun saveVideoDetail(response: VideoDetailResponse) {
        lifecycleScope.launch {
            App.database.episodeDao().insertEpisode(response.video!!)
        }
    }

    private fun saveImpressionCount(response: DataResponse<Int>) {
        lifecycleScope.launch {
            // A missing count is stored as 0.
            App.database.videoDao().updateImpressionCount(episode!!.videoId, response.data ?: 0)
        }
    }

    private fun playOfflineVideo() {
        lifecycleScope.launch {
            // With no episode, 0 is used as the video id for the lookup.
            val model = App.database.downloadDao().findByVideoId(episode?.videoId ?: 0)
            if (model != null) {
                val fetch = App.downloadManager().fetch()
                // The link is read here, before the callback runs, and throws if no offline link
                // is set.
                val link = offlineVideoLink!!
                fetch.getDownload(model.downloadId) { onOfflineDownload(link, it) }
            } else {
                AppHelper.showToast(getString(R.string.playing_offline))
                Timber.d("playLink#offlineVideoLink: $offlineVideoLink")
                loadLinkUrl(offlineVideoLink!!)
            }
        }
    }

    // Plays the stored file unless its download is still unfinished
    private fun onOfflineDownload(link: String, download: Download?) {
        if (download != null) {
            if (download.status == Status.COMPLETED) {
                AppHelper.showToast(getString(R.string.playing_offline))
                loadLinkUrl(link)
            } else {
                restartPlayback()
            }
        } else {
            AppHelper.showToast(getString(R.string.playing_offline))
            Timber.d("playLink#offlineVideoLink: $link")
            loadLinkUrl(link)
        }
    }

    private fun startDownloading(model: DownloaderModel, filename: String, linkModel: LinkModel) {
        CoroutineScope(Dispatchers.IO).launch {
            val downloadDao = App.database.downloadDao()
            val res = downloadDao.findByVideoId(episode!!.videoId)
            // A stored download row for this video means it was already queued, so nothing is
            // enqueued twice.
            if (res != null) return@launch
            val fetch = App.downloadManager().fetch()
            val s = model.url!!
            // The filename parameter is used as the directory, e.g. "dir" and "ep3.mp4" give
            // "dir/ep3.mp4".
            val destPath = "$filename/${model.fileName}"
            val request = Request(s, destPath).apply {
                // Link headers are copied onto the request so the download is sent with the same
                // headers as the link.
                val h = linkModel.linkHeaders
                if (h != null && h.isNotEmpty()) {
                    for ((k, v) in h.entries) {
                        addHeader(k, v)
                    }
                }
                priority = Priority.HIGH
                networkType = NetworkType.ALL
            }
            fetch.enqueue(request, { onDownloadStarted(model, it) }, { handleDownloadError(it) })
        }
    }

    private fun onDownloadStarted(model: DownloaderModel, request: Request) {
        Timber.d("download started! ${request.id}")
        // The fetch request id is set before the insert so the stored row can later be matched
        // with getDownload.
        model.downloadId = request.id
        GlobalScope.launch {
            App.database.downloadDao().insert(model)
            // The toast and activity start are switched to the main thread.
            withContext(Dispatchers.Main) {
                toast("Downloading started")
                if (App.isDownloadScreenEnabled()) {
                    startActivity(DownloaderActivity.createIntent(this@VideoPlayerActivity))
                }
            }
        }
    }

    private fun handleDownloadError(error: com.tonyodev.fetch2.Error) {
        toast("startDownload: error: $error")
        Timber.d("Download error: $error")
    }

    class TapTargetListener : TapTargetSequence.Listener {
        override fun onSequenceCanceled(lastTarget: TapTarget) {}
        override fun onSequenceFinish() {}
        override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}
    }
}
