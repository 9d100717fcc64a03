/*
 * Stand-in for com.tonyodev.fetch2.Fetch (Fetch2 download library, not served by Maven Central):
 * the members the app calls, doing the real work. Each request is fetched over the configured
 * OkHttp client into its file on a pool of concurrentLimit threads, resuming with a Range request
 * when part of the file is there; failed attempts are retried autoRetryMaxAttempts times. Listener
 * and result callbacks are posted to the main thread, as Fetch does. Downloads are kept in memory
 * only (Fetch keeps them in its own database).
 */
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.Func2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.OkHttpClient

interface Fetch {
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch
    fun getDownload(id: Int, func2: Func2<Download>): Fetch
    fun getDownloads(func: Func<List<Download>>): Fetch
    fun pause(id: Int): Fetch
    fun resume(id: Int): Fetch
    fun retry(id: Int): Fetch
    fun cancel(id: Int): Fetch
    fun remove(id: Int): Fetch
    fun delete(id: Int): Fetch
    fun addListener(listener: FetchListener): Fetch
    fun removeListener(listener: FetchListener): Fetch

    object Impl {
        /**
         * Each call builds a separate instance with its own thread pool and download map, so
         * instances never see each other's downloads; Fetch instances of one namespace share their
         * stored downloads.
         */
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = FetchImpl(fetchConfiguration)
    }
}

private class DownloadInfo(
    override val id: Int,
    override val url: String,
    override val file: String,
    override val headers: Map<String, String>,
) : Download {
    @Volatile override var status = Status.NONE
    @Volatile override var error = Error.NONE
    @Volatile override var downloaded = 0L
    @Volatile override var total = -1L
    @Volatile var attempts = 0
    @Volatile var call: Call? = null

    override fun toString() = "Download(id=$id, status=$status, progress=$progress, file=$file)"
}

private class FetchImpl(private val config: FetchConfiguration) : Fetch {
    private val client: OkHttpClient = config.httpDownloader?.client ?: OkHttpClient()
    private val executor = Executors.newFixedThreadPool(maxOf(1, config.concurrentLimit))
    private val main = Handler(Looper.getMainLooper())
    private val downloads = ConcurrentHashMap<Int, DownloadInfo>()
    private val listeners = CopyOnWriteArrayList<FetchListener>()

    private fun post(block: () -> Unit) {
        main.post(block)
    }

    private fun each(block: FetchListener.() -> Unit) = post { listeners.forEach(block) }

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        downloads.remove(request.id)?.call?.cancel()
        val info = DownloadInfo(request.id, request.url, request.file, HashMap(request.headers))
        downloads[info.id] = info
        info.status = Status.ADDED
        each { onAdded(info) }
        queue(info)
        // func2 is never called, as enqueueing here cannot fail; Fetch calls it with the error
        // when a request cannot be enqueued.
        if (func != null) post { func.call(request) }
        return this
    }

    private fun queue(info: DownloadInfo) {
        info.status = Status.QUEUED
        info.error = Error.NONE
        // waitingOnNetwork is always false: unlike Fetch, network availability is never checked,
        // so a download does not wait for a connection.
        each { onQueued(info, false) }
        executor.execute { run(info) }
    }

    private fun run(info: DownloadInfo) {
        if (info.status != Status.QUEUED || downloads[info.id] !== info) return
        info.status = Status.DOWNLOADING
        // No download blocks and a total of one block are reported, since a single connection
        // fetches the file; Fetch passes its actual blocks.
        each { onStarted(info, emptyList(), 1) }
        val file = File(info.file)
        try {
            file.parentFile?.mkdirs()
            val resumeFrom = if (file.isFile && info.downloaded > 0 && file.length() == info.downloaded) info.downloaded else 0L
            val builder = okhttp3.Request.Builder().url(info.url)
            info.headers.forEach { (k, v) -> builder.header(k, v) }
            if (resumeFrom > 0) builder.header("Range", "bytes=$resumeFrom-")
            val call = client.newCall(builder.build())
            info.call = call
            call.execute().use { response ->
                if (!response.isSuccessful) throw HttpError(response.code)
                val append = resumeFrom > 0 && response.code == 206
                info.downloaded = if (append) resumeFrom else 0L
                val length = response.body!!.contentLength()
                info.total = if (length >= 0) info.downloaded + length else -1L
                var lastReport = SystemClock.elapsedRealtime()
                var lastBytes = info.downloaded
                FileOutputStream(file, append).use { out ->
                    response.body!!.byteStream().use { input ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            if (info.status != Status.DOWNLOADING) return
                            out.write(buffer, 0, n)
                            info.downloaded += n
                            val now = SystemClock.elapsedRealtime()
                            if (now - lastReport >= config.progressReportingInterval) {
                                val bps = (info.downloaded - lastBytes) * 1000 / maxOf(1L, now - lastReport)
                                val eta = if (info.total > 0 && bps > 0) (info.total - info.downloaded) * 1000 / bps else -1L
                                each { onProgress(info, eta, bps) }
                                lastReport = now
                                lastBytes = info.downloaded
                            }
                        }
                    }
                }
            }
            if (info.total < 0) info.total = info.downloaded
            info.status = Status.COMPLETED
            each {
                onProgress(info, 0, 0)
                onCompleted(info)
            }
        } catch (e: Exception) {
            if (info.status != Status.DOWNLOADING) return
            if (info.attempts++ < config.autoRetryMaxAttempts) {
                info.status = Status.QUEUED
                executor.execute { run(info) }
                return
            }
            // Only these two errors are told apart; Fetch reports finer ones, such as a timeout or
            // no network connection.
            val error = if (e is HttpError) Error.REQUEST_NOT_SUCCESSFUL else Error.UNKNOWN
            error.throwable = e
            info.error = error
            info.status = Status.FAILED
            each { onError(info, error, e) }
        } finally {
            info.call = null
        }
    }

    private class HttpError(code: Int) : IOException("HTTP $code")

    /** Stops the transfer of id, if any, and gives it the new status. */
    private fun stop(id: Int, status: Status): DownloadInfo? {
        val info = downloads[id] ?: return null
        info.status = status
        info.call?.cancel()
        return info
    }

    override fun getDownload(id: Int, func2: Func2<Download>): Fetch {
        val info = downloads[id]
        post { func2.call(info) }
        return this
    }

    override fun getDownloads(func: Func<List<Download>>): Fetch {
        val list = downloads.values.toList()
        post { func.call(list) }
        return this
    }

    override fun pause(id: Int): Fetch {
        val info = downloads[id]
        if (info != null && (info.status == Status.QUEUED || info.status == Status.DOWNLOADING)) {
            stop(id, Status.PAUSED)
            each { onPaused(info) }
        }
        return this
    }

    override fun resume(id: Int): Fetch {
        val info = downloads[id]
        if (info != null && info.status == Status.PAUSED) {
            queue(info)
            each { onResumed(info) }
        }
        return this
    }

    override fun retry(id: Int): Fetch {
        val info = downloads[id]
        if (info != null && (info.status == Status.FAILED || info.status == Status.CANCELLED)) {
            info.attempts = 0
            queue(info)
        }
        return this
    }

    override fun cancel(id: Int): Fetch {
        val info = downloads[id]
        if (info != null && info.status != Status.COMPLETED) {
            stop(id, Status.CANCELLED)
            each { onCancelled(info) }
        }
        return this
    }

    override fun remove(id: Int): Fetch {
        val info = stop(id, Status.REMOVED) ?: return this
        downloads.remove(id)
        each { onRemoved(info) }
        return this
    }

    override fun delete(id: Int): Fetch {
        val info = stop(id, Status.DELETED) ?: return this
        downloads.remove(id)
        File(info.file).delete()
        each { onDeleted(info) }
        return this
    }

    override fun addListener(listener: FetchListener): Fetch {
        listeners.add(listener)
        return this
    }

    override fun removeListener(listener: FetchListener): Fetch {
        listeners.remove(listener)
        return this
    }
}
