/*
 * Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer2:extension-okhttp), which
 * Maven Central does not serve in the ExoPlayer version used (2.19.1): the Factory the player helper
 * builds, reading media over HTTP with ExoPlayer's DefaultHttpDataSource, with the user agent and
 * request headers set on it. The OkHttp client's own settings (timeouts) are not applied.
 */
package com.google.android.exoplayer2.ext.okhttp

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import okhttp3.Call

class OkHttpDataSource private constructor() {

    class Factory(@Suppress("unused") private val callFactory: Call.Factory) : HttpDataSource.Factory {
        private val delegate = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

        fun setUserAgent(userAgent: String?): Factory = apply { delegate.setUserAgent(userAgent) }

        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): Factory =
            apply { delegate.setDefaultRequestProperties(defaultRequestProperties) }

        override fun createDataSource(): HttpDataSource = delegate.createDataSource()
    }
}
