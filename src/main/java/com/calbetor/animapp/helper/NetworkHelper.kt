/*
 * Sends GET, form POST, JSON POST and HEAD requests through the app's OkHttp clients on the IO
 * dispatcher. Except for the HEAD helper, each outcome is wrapped in an HttpResult whose body is
 * read once and whose response is closed as soon as it is built. Calls that throw are logged and
 * become an HttpResult with no response, so callers check isSuccessful and a null body instead of
 * catching. downloadCer fetches a host and base64 bytes from the settings' cer server and writes
 * the bytes to a private file. Unless the AppHelper cutoff flag is set, loadCer reads that same
 * file, so downloadCer must succeed first.
 */
package com.calbetor.animapp.helper

import android.content.Context
import android.util.Base64
import androidx.annotation.Keep
import com.calbetor.animapp.App
import com.google.gson.Gson
import com.snikpik.android.R
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import app.billing.DebugLogHelper
import app.billing.isValidUrl

object NetworkHelper {

    /**
     * Holds the outcome of one request. A null response means the call threw, so isSuccessful is
     * false and readBody returns null.
     */
    class HttpResult(private val response: Response? = null, e: java.lang.Exception? = null) {

        private var body: String? = null
        /**
         * Set after the first read attempt so that a null or failed read is not retried. OkHttp's
         * string() consumes the body and can run only once.
         */
        private var bodyLoaded: Boolean = false

        // The body is read eagerly so the response can be released right away.
        init {
            readBody()
            try {
                // Errors from close are swallowed because the body text is already cached.
                response?.body?.close()
            } catch (e: Throwable) {
            }
        }

        /**
         * Returns the cached text, and a read that throws yields null. Since init calls this
         * before closing the body, later calls only return the cache.
         */
        fun readBody(): String? {
            if (body == null && !bodyLoaded) {
                body = runCatching {
                    response?.body?.string()
                }.getOrNull()
                bodyLoaded = true
            }
            return body
        }

        fun isSuccessful(): Boolean {
            // True only when a response exists and its status code is in the 2xx range.
            return response != null && response.isSuccessful
        }
    }

    @Keep
    data class Cer(
        val host: String,
        val cer: String,
    )

    /**
     * Any failure, such as the file not yet being written, returns null rather than throwing.
     */
    suspend fun loadCer(): ByteArray? {
        return if (AppHelper.isBeforeCutoffNov2021) {
            runCatching {
                App.instance.resources.openRawResource(R.raw.animefanz).use { it.readStream() }
            }.getOrNull()
        } else {
            runCatching {
                App.instance.applicationContext.openFileInput("jadklf").use { it.readBytes() }
            }.getOrNull()
        }
    }

    /**
     * Copies the stream in chunks of 10 * 1024 = 10240 bytes until read returns 0 or -1, then
     * returns all the bytes joined together.
     */
    private fun InputStream.readStream(): ByteArray {
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(10 * 1024)
        var bytesRead: Int
        while (this.read(buffer, 0, buffer.size).also { bytesRead = it } > 0) {
            output.write(buffer, 0, bytesRead)
        }
        return output.toByteArray()
    }

    /**
     * Also returns true when the JSON parses but its host or cer is rejected. In that case neither
     * the stored host nor the file changes.
     */
    suspend fun downloadCer(): Boolean = withContext(Dispatchers.IO) {
        if (AppHelper.isBeforeCutoffNov2021) {
            // With the cutoff flag set, no network call is made. A fixed host is stored, and the
            // raw resource serves loadCer.
            App.instance.settings.setHost2("https://stream-host.example/animetube")
            return@withContext true
        }
        try {
            val res =
                get("${App.instance.settings.getCerServer()}?type=a&p=${App.instance.applicationContext.packageName}&v=58").readBody()
            val cer = res?.run {
                Gson().fromJson(this, Cer::class.java)
            }
            // A null body, or JSON that parses to null, ends with false.
            cer ?: return@withContext false

            if (cer.host.isValidUrl() && !cer.cer.isBlank()) {
                App.instance.settings.setHost2(cer.host)
                // A malformed base64 string throws IllegalArgumentException, which is caught below
                // and gives false.
                val cerBytes = Base64.decode(cer.cer, Base64.DEFAULT)
                val fOut =
                    App.instance.applicationContext.openFileOutput("jadklf", Context.MODE_PRIVATE)
                // use closes the stream even if write throws. MODE_PRIVATE replaces any earlier
                // copy of the file that loadCer reads.
                fOut.use { it.write(cerBytes) }
            }
            return@withContext true
        } catch (e: Throwable) {
            Timber.e(e)
            DebugLogHelper.recordException(e)
        }
        return@withContext false
    }

    /**
     * Sends a HEAD request, so only the status and headers come back. The connect, read and write
     * timeouts all use App.appConfig.linkCheckTimeout in seconds. Returns null if getClient
     * returns null or the call throws.
     */
    private suspend fun getHttpHeader(
        link: String,
        headers: Map<String, String>
    ): Response? {
        return withContext(Dispatchers.IO) {
            try {
                val builder = Request.Builder()
                    .url(link)

                builder.head()

                if (headers.isNotEmpty()) {
                    headers.forEach {
                        builder.addHeader(it.key, it.value)
                    }
                }

                val request: Request = builder.build()
                App.instance.getClient()?.connectTimeout(App.appConfig.linkCheckTimeout.toLong(), TimeUnit.SECONDS)
                    ?.readTimeout(App.appConfig.linkCheckTimeout.toLong(), TimeUnit.SECONDS)
                    ?.writeTimeout(App.appConfig.linkCheckTimeout.toLong(), TimeUnit.SECONDS)
                    ?.build()
                    ?.newCall(request)?.execute()
            } catch (e: Exception) {
                Timber.e(e)
                Timber.d("getHttpHeader#Exception: ${e.message}")
                null
            }
        }
    }

    suspend fun isLinkWorking(
        link: String?,
        headers: Map<String, String>
    ): Boolean {
        // Rejects null, blank or invalid links before any network call is made.
        if (link.isNullOrBlank() || !link.isValidUrl()) {
            return false
        }
        val response: Response? = getHttpHeader(link, headers)
        // A non-2xx status, a timeout or an exception all count as not working.
        return (response?.isSuccessful == true).also {
            Timber.d("isLinkWorking:link $it $link")
        }
    }

    suspend fun get(link: String, headers: Map<String, String> = mapOf()): HttpResult {
        return withContext(Dispatchers.IO) {
            Timber.d("get: $link, $headers")
            try {
                val builder = Request.Builder()
                    .url(link)
                    .get()

                // Caller headers are added first. Defaults follow only for keys that are absent,
                // matched exactly, so a caller must use these lowercase names to replace a
                // default.
                headers.forEach {
                    builder.addHeader(it.key, it.value)
                }

                if (!headers.containsKey("user-agent"))
                    builder.addHeader(
                        "user-agent",
                        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
                    )
                if (!headers.containsKey("referer"))
                    builder.addHeader("referer", link)
                if (!headers.containsKey("x-requested-with"))
                    builder.addHeader("x-requested-with", "XMLHttpRequest")

                val request: Request = builder.build()

                Timber.d("link: " + link + ", header: " + request.headers)
                HttpResult(App.instance.getStreamClient().newCall(request).execute())
            } catch (e: Exception) {
                Timber.e(e, "error => link: $link")
                // A failed call still returns a result, with isSuccessful false and readBody null.
                HttpResult(null, e)
            }
        }
    }

    suspend fun post(
        link: String,
        formData: Map<String, String>?,
        headers: Map<String, String>
    ): HttpResult {
        // Only execute runs on Dispatchers.IO; the request is built on the caller's dispatcher. A
        // bad URL throws from url() into the catch.
        return try {
            val builder = Request.Builder().url(link)

            headers.forEach {
                builder.addHeader(it.key, it.value)
            }

            if (!headers.containsKey("user-agent"))
                builder.addHeader(
                    "user-agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
                )
            if (!headers.containsKey("referer"))
                builder.addHeader("referer", link)
            if (!headers.containsKey("x-requested-with"))
                builder.addHeader("x-requested-with", "XMLHttpRequest")


            val bodyBuilder = FormBody.Builder()
            // A null map sends an empty form body, still as a POST.
            if (formData != null) {
                for ((key, value) in formData) {
                    bodyBuilder.add(key, value)
                }
            }

            val request = builder.post(bodyBuilder.build()).build()

            withContext(Dispatchers.IO) {
                HttpResult(App.instance.getStreamClient().newCall(request).execute())
            }
        } catch (e: Exception) {
            Timber.e(e, "link: $link")
            HttpResult(null, e)
        }

    }

    suspend fun postJson(
        link: String,
        json: String,
        headers: Map<String, String>
    ): HttpResult {
        return try {
            val builder = Request.Builder().url(link)

            headers.forEach {
                builder.addHeader(it.key, it.value)
            }

            if (!headers.containsKey("user-agent"))
                builder.addHeader(
                    "user-agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
                )
            if (!headers.containsKey("referer"))
                builder.addHeader("referer", link)
            if (!headers.containsKey("x-requested-with"))
                builder.addHeader("x-requested-with", "XMLHttpRequest")


            // Tags the body as JSON with UTF-8 and sends the string as given, without checking
            // that it parses.
            val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val request = builder.post(body).build()

            withContext(Dispatchers.IO) {
                HttpResult(App.instance.getStreamClient().newCall(request).execute())
            }
        } catch (e: Exception) {
            Timber.e(e, "link: $link")
            HttpResult(null, e)
        }

    }

}
