/*
 * Holds the request and response shapes for web link lookups: a URL with its video source and
 * optional extra, and optional result strings, a string map and cookies.
 */
package com.calbetor.animapp.helper

import androidx.annotation.Keep

class WebLinkHelper {
    @Keep
    data class WebRequest(
        val url: String,
        val type: VideoSource,
        val extra: String? = null
    )

    @Keep
    data class WebData(
        val data1: String? = null,
        val data2: String? = null,
        val data3: String? = null,
        val mapValues: Map<String, String>? = null,
        val cookies: String? = null
    )
}
