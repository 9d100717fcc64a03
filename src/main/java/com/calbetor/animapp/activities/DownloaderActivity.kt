/*
 * Shows the app's download list and lets the user delete or re-download entries. Rows come from
 * the download table in the local database, and each row is matched by downloadId to the live
 * Download object reported by lazyClient; a FetchListener then pushes most later state changes
 * into the adapter. A retry first finds the episode, then runs a LinkParseHelper whose links fill
 * a ServerListFragment, and picking a link enqueues a new Request that writes to the same file
 * path. Nested objects give static access to the activity's private methods, and the FetchListener
 * is added in onCreate and removed in onDestroy.
 */
package com.calbetor.animapp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.AppApi
import app.adapter.DownloadingAdapter
import app.databinding.DownloaderBinding
import app.listeners.DownloaderClickListener
import app.listeners.DownloaderListCallback
import app.ui.link.LinkParseHelper
import com.calbetor.animapp.App
import com.calbetor.animapp.fragments.ServerListFragment
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.helper.ad.AdManager
import com.calbetor.animapp.helper.link.LinkModel
import com.calbetor.animapp.helper.link.LinkWithDetail
import com.calbetor.animapp.model.DownloaderModel
import com.calbetor.animapp.model.EpisodeBaseModel
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.ad.AdSize
import com.calbetor.animapp.model.link.LinkRequest
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DownloaderActivity : BaseActivity() {
    /**
     * Nullable and always used through a safe call, so any event that arrives before onCreate
     * creates the adapter is dropped.
     */
    private var adapter: DownloadingAdapter? = null
    private lateinit var binding: DownloaderBinding
    /**
     * Created on the first retry and kept afterwards; it is reused only while the retried row has
     * the same videoId and videoType.
     */
    private lateinit var linkHelper: LinkParseHelper
    /**
     * Each handled event refreshes only the row whose item matches the Download it is given.
     */
    private val downloadListener: FetchListener = object : FetchListener {
        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
            Timber.d("download: $download, est: ${etaInMilliSeconds / 1000}")
            adapter?.updateDownload(download)
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            Timber.d("onError: $download, error: {${error.throwable?.message}}")
            adapter?.updateDownload(download)
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            adapter?.updateDownload(download)
        }

        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
            adapter?.updateDownload(download)
        }

        override fun onCancelled(download: Download) {
            adapter?.updateDownload(download)
        }

        override fun onRemoved(download: Download) {
            adapter?.updateDownload(download)
        }

        override fun onDeleted(download: Download) {
            adapter?.updateDownload(download)
        }

        // Added, waiting-network, paused and block-progress events leave the list unchanged.
        override fun onAdded(download: Download) {}
        override fun onWaitingNetwork(download: Download) {}
        override fun onCompleted(download: Download) {
            adapter?.updateDownload(download)
        }

        override fun onPaused(download: Download) {}
        override fun onResumed(download: Download) {
            adapter?.updateDownload(download)
        }

        override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {}
    }

    /**
     * Reads every database row on ioDispatcher, then attaches each live Download to the rows with
     * the same downloadId before setting the adapter items. For example, rows with downloadId 5
     * and 9 and a live list holding only id 9 leave row 5's downloadItem untouched.
     */
    private fun updateFromDb(fetchList: List<Download>) {
        lifecycleScope.launch {
            val list = withContext(ioDispatcher) {
                App.database.downloadDao().getAll()
            }
            for (download in fetchList) {
                for (i in list.indices) {
                    if (list[i].downloadId == download.id) {
                        list[i].downloadItem = download
                    }
                }
            }
            adapter?.setItems(list)
        }
    }

    private fun finishOnClick(view: View) {
        finish()
    }

    private fun retryFailedDownload(model: DownloaderModel) {
        // A LinkRequest needs a video type (it is asserted non-null below), so rows without one
        // cannot be retried.
        if (model.videoType.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launch {
            val serverListFragment: ServerListFragment
            // A new helper is built when none exists or when it targets another video or type;
            // otherwise the existing request and its parsed links are reused.
            if (!::linkHelper.isInitialized || linkHelper.request.videoId != model.videoId || linkHelper.request.videoType != model.videoType) {
                val episodeBase = withContext(ioDispatcher) {
                    fetchEpisode(model)
                } ?: EpisodeBaseModel().apply {
                    videoId = model.videoId
                }
                linkHelper = LinkParseHelper(
                    this@DownloaderActivity,
                    LinkRequest(episodeBase, model.videoType!!, model.quality, true)
                )
            }
            serverListFragment = ServerListFragment(true)
            linkHelper.callback = DownloaderLinkListener(model, serverListFragment)
            // The dialog starts from a copy of whatever links the helper has already parsed.
            serverListFragment.loadLinks(linkHelper.request.videoId, linkHelper.request.videoType, CopyOnWriteArrayList(linkHelper.getLinksSnapshot()))
            // Only a link for the same video restarts the download; the lambda returns true in
            // every case.
            serverListFragment.onLinkSelected = { link ->
                if (link.videoId == model.videoId) {
                    onLinkDownloadStartAgain(model, link.linkModel)
                }
                true
            }
            serverListFragment.show(supportFragmentManager, "download_server")
            // Parsing starts after the dialog is shown, and further results reach it through the
            // DownloaderLinkListener set above.
            linkHelper.startProcess()
            // Closing the dialog releases the helper.
            serverListFragment.dismissCallback = {
                linkHelper.release()
            }
        }
    }

    /**
     * Looks in the episode table first, then the wall table, and only then asks the API. Any
     * exception in the API call, including a failed cast of its data, becomes null.
     */
    private suspend fun fetchEpisode(model: DownloaderModel): EpisodeBaseModel? {
        App.database.episodeDao().getEpisodeByVideoId(model.videoId)?.let {
            return it
        }
        App.database.episodeWallDao().getByVideoId(model.videoId)?.let {
            return it
        }
        return runCatching {
            AppApi.getInstance().getVideo(model.videoId).data as EpisodeModel?
        }.getOrNull()
    }


    /**
     * Removes the database row, the client's download and the adapter row, then deletes the
     * finished file and its temporary copy. The temporary path is tempPath joined directly to
     * fileName with no separator added, and the toast appears only when the finished file is
     * deleted.
     */
    private fun deleteDownloadItem(model: DownloaderModel) = lifecycleScope.launch {
        App.database.downloadDao().deleteById(model.videoId)
        App.instance.lazyClient.remove(model.downloadId)
        adapter?.removeItem(model)
        var file = File(model.path + "/" + model.fileName)
        if (file.exists()) {
            if (file.isFile) {
                if (file.delete()) {
                    AppHelper.showToast("File Deleted")
                }
            }
        }
        file = File(model.tempPath + model.fileName!!)
        if (file.exists()) {
            if (file.isFile) {
                file.delete()
            }
        }
    }

    /**
     * Runs in GlobalScope, so it continues after the activity is closed. The old row is deleted
     * and the old download is cancelled before a new request is built. The new request writes to
     * the current download's file, or to path/fileName if there is none.
     */
    private fun onLinkDownloadStartAgain(model: DownloaderModel, linkModel: LinkModel) {
        GlobalScope.launch {
            App.database.downloadDao().deleteById(model.videoId)
            App.instance.lazyClient.cancel(model.downloadId)
            val request = Request(linkModel.link, model.downloadItem?.file ?: "${model.path}/${model.fileName}")
            request.priority = Priority.HIGH
            request.networkType = NetworkType.ALL
            // The model keeps the chosen link's title and URL so that the row saved later in
            // onRequestEnqueued records them.
            model.linkTag = linkModel.title
            model.url = linkModel.link
            val linkHeaders = linkModel.linkHeaders
            if (!linkHeaders.isNullOrEmpty()) {
                for ((key, value) in linkHeaders) {
                    request.addHeader(key, value)
                }
            }
            App.instance.lazyClient.enqueue(request, DownloaderRequestListener(model, this@DownloaderActivity), DownloaderErrorListener.INSTANCE)
        }
    }

    /**
     * The new request id replaces downloadId, and the old id is passed to the listener. The insert
     * puts back the row that onLinkDownloadStartAgain deleted.
     */
    private fun onRequestEnqueued(model: DownloaderModel, request: Request) {
        val oldId = model.downloadId
        model.downloadId = request.id
        GlobalScope.launch {
            App.database.downloadDao().insert(model)
            App.instance.lazyClient.getDownload(request.id, DownloaderDownloadListener(model, this@DownloaderActivity, oldId))
        }
    }

    private fun updateDownloadItem(model: DownloaderModel, position: Int, download: Download) {
        model.downloadItem = download
        adapter?.updateItem(model, position)
    }

    private fun observeDownloads() {
        // The listener is registered before the initial list is requested.
        App.instance.lazyClient.addListener(downloadListener)
        App.instance.lazyClient.getDownloads(DownloaderListCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener(DownloaderClickListener(this))
        adapter = DownloadingAdapter(this)
        // With a reversed layout, index 0 is drawn at the bottom of the list.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        linearLayoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        adapter?.setListener(object : DownloadingAdapter.DownloadListener {
            override fun onDeleteRequested(item: DownloaderModel, position: Int) {
                deleteDownloadItem(item)
            }

            override fun onRegenerateRequested(item: DownloaderModel, position: Int) {
                retryFailedDownload(item)
            }
        })
        observeDownloads()
        // The banner is requested only when ads are enabled, and the activity is passed to it
        // through a WeakReference.
        if (AdManager.isAdEnabled) {
            AdManager.showBanner("downloader", WeakReference(this), AdSize.BANNER, binding.adContainer)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the shared client would keep calling into a destroyed activity's adapter.
        App.instance.lazyClient.removeListener(downloadListener)
    }

    /**
     * Static entry points that forward to private methods of the activity instance they are given.
     */
    object StartAgainJob {
        @JvmStatic
        fun startAgain(model: DownloaderModel, activity: DownloaderActivity, request: Request) = activity.onRequestEnqueued(model, request)

        @JvmStatic
        fun reportError(error: Error) {
            AppHelper.showToast("startDownload: error: $error")
        }

        object UpdateDownloadJob {
            @JvmStatic
            fun updateDownload(model: DownloaderModel, activity: DownloaderActivity, position: Int, download: Download?) {
                // A null download is ignored, so the row keeps its previous item.
                if (download != null) activity.updateDownloadItem(model, position, download)
            }
        }
    }

    object RetryFailedJob {
        @JvmStatic
        fun retryWithLink(model: DownloaderModel, serverListFragment: ServerListFragment, linkWithDetail: LinkWithDetail) {
            // Updates for any other video or type are ignored, so output from an earlier helper
            // cannot fill this dialog.
            if (model.videoId == linkWithDetail.videoId && model.videoType == linkWithDetail.type) {
                // The list stays in the loading state until the final update, which carries no link model.
                serverListFragment.setCompletedState(linkWithDetail.linkModel == null)
                serverListFragment.loadLinks(linkWithDetail.videoId, linkWithDetail.type, CopyOnWriteArrayList(linkWithDetail.parseLinks))
            }
        }
    }

    /**
     * Static helpers for the back button, for the loaded download list, and for building the
     * launch intent.
     */
    companion object Launcher {
        @JvmStatic
        fun handleBackClick(activity: DownloaderActivity, view: View) = activity.finishOnClick(view)

        @JvmStatic
        fun onDbLoaded(activity: DownloaderActivity, list: List<Download>) = activity.updateFromDb(list)

        fun createIntent(context: Context) = Intent(context, DownloaderActivity::class.java)
    }
}
