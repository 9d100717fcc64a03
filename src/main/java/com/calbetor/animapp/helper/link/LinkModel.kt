/*
 * Holds one playable video link with its title, optional qualities and subtitle, request headers,
 * and selection, cast, sort and note fields.
 */
package com.calbetor.animapp.helper.link

import androidx.annotation.Keep

@Keep
data class LinkModel(
    val title: String,
    val link: String,
    val qualities: List<Int>? = null,
    var subtitle: String? = null,
    val linkHeaders: Map<String, String>? = null,
    val subtitleHeaders: Map<String, String>? = null,
    var selected: Boolean = false,
    var castSupported: Boolean = true,
    var id: Int = 0,
    var note: String? = null,
    var sort: Int = 0,
) {
    /**
     * Joins each quality as "<n>p": title "Server 1" with [720, 1080] gives "Server 1 - 720p,
     * 1080p", while null or empty returns the title alone.
     */
    val titleWithQualities: String
        get() {
            return if (qualities.isNullOrEmpty()) title
            else {
                val qualities = qualities.joinToString(", ") { "${it}p" }
                "$title - $qualities"
            }
        }
}
