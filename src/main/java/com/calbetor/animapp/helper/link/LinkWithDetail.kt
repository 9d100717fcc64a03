/*
 * Pairs a video id and type with an optional Result link and the parsed links, which default to
 * empty.
 */
package com.calbetor.animapp.helper.link

import androidx.annotation.Keep

@Keep
data class LinkWithDetail(
    val videoId: Int,
    val type: String,
    val linkModel: Result<LinkModel>?,
    val parseLinks: List<LinkModel> = mutableListOf(),
)
