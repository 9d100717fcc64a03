/*
 * Stand-ins for the Fetch2 download library (com.tonyodev.fetch2), which Maven Central does not
 * serve: the request, status and option types the app uses.
 */
package com.tonyodev.fetch2

/**
 * Mirrors the Fetch2 download types: a Request carries a URL, file path and options; the Builder
 * collects settings into a FetchConfiguration; FetchListener receives each change of a download's
 * Status.
 */
enum class Status { NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED }

enum class Priority { LOW, NORMAL, HIGH }

enum class NetworkType { GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED }

/**
 * This stub keeps only four error kinds, while Fetch2's Error enum has many more, such as
 * connection and file errors.
 */
enum class Error {
    NONE, UNKNOWN, REQUEST_NOT_SUCCESSFUL, DOWNLOAD_NOT_FOUND;

    var throwable: Throwable? = null
}

/** A file to fetch from url into file; the id is derived from both, as Fetch does. */
open class Request(val url: String, val file: String) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
    val headers: MutableMap<String, String> = mutableMapOf()
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }
}

interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onWaitingNetwork(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onDownloadBlockUpdated(download: Download, downloadBlock: com.tonyodev.fetch2core.DownloadBlock, totalBlocks: Int)
    fun onStarted(download: Download, downloadBlocks: List<com.tonyodev.fetch2core.DownloadBlock>, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
}

class FetchConfiguration private constructor(
    val context: android.content.Context,
    val concurrentLimit: Int,
    val progressReportingInterval: Long,
    val autoRetryMaxAttempts: Int,
    val httpDownloader: com.tonyodev.fetch2okhttp.OkHttpDownloader?,
) {
    class Builder(context: android.content.Context) {
        private val context = context.applicationContext ?: context
        private var concurrentLimit = 1
        private var progressInterval = 2000L
        private var retries = 0
        private var downloader: com.tonyodev.fetch2okhttp.OkHttpDownloader? = null

        fun setDownloadConcurrentLimit(limit: Int) = apply { concurrentLimit = limit }
        fun setProgressReportingInterval(ms: Long) = apply { progressInterval = ms }
        fun setAutoRetryMaxAttempts(attempts: Int) = apply { retries = attempts }
        fun setHttpDownloader(d: com.tonyodev.fetch2okhttp.OkHttpDownloader) = apply { downloader = d }
        fun build() = FetchConfiguration(context, concurrentLimit, progressInterval, retries, downloader)
    }
}
