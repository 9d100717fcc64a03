/*
 * Represents a request for one episode's video link in a given type and quality, and derives
 * source ids and candidate URLs from that episode. Equality and hashing see the episode only
 * through its videoId, so requests built from different episode objects for the same video still
 * match. Because every property is a var, a request should stay unchanged while it is stored in a
 * hashed set or map.
 */
package com.calbetor.animapp.model.link

import com.calbetor.animapp.model.EpisodeBaseModel
import com.calbetor.animapp.model.LinksWrapperModel

data class LinkRequest(
    var episode: EpisodeBaseModel,
    var videoType: String,
    var quality: Int,
    var downloadLink: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        return other is LinkRequest &&
                other.episode.videoId == episode.videoId &&
                other.quality == quality &&
                other.videoType == videoType &&
                other.downloadLink == downloadLink
    }

    /**
     * Mixes the same four values that equals compares, so equal requests get equal hashes.
     */
    override fun hashCode(): Int {
        var result = episode.videoId.hashCode()
        result = 31 * result + videoType.hashCode()
        result = 31 * result + quality
        result = 31 * result + downloadLink.hashCode()
        return result
    }

    val wrapperModel: LinksWrapperModel? get() = episode.getLinksWrapperModelByType(videoType)
    /**
     * Any type other than "sub" selects the dub id.
     */
    val hydraxId get() = if (videoType == "sub") episode.hydraxSubId else episode.hydraxDubId
    val videoId get() = episode.videoId
    val crunchId get(): Int? = episode.getCrunchId(videoType)
    /**
     * Any type other than "dub" falls back to the sub URL.
     */
    val funLink: String? get() = if (videoType == "dub") episode.funDubUrl else episode.funSubUrl

    // ultimaInfo is "id|file|hasDub[|page]"
    val ultimaUrl: ArrayList<String>
        get() {
            val ret = arrayListOf<String>()
            episode.ultimaInfo?.let {
                if (it.isNotBlank()) {
                    // For example, "a|b|0" gives an empty list for "dub" and two URLs for "sub".
                    it.split("|").let { list ->
                        if (list.size >= 3 && (videoType != "dub" || list[2] == "1")) {
                            val type = if (videoType == "dub") "dub" else "sub"

                            ret.add("https://s1-na-vod.auengine.com/hls2/${list[0]}/$type/${list[1]}.mp4/playlist.m3u8")
                            ret.add("https://storage.googleapis.com/auengine.appspot.com/${list[0]}/$type/${list[1]}.mp4")
                            // An optional fourth part adds a page URL that uses the raw videoType.
                            if (list.size > 3) {
                                ret.add("https://www10.animeultima.eu/a/${list[3]}-${videoType}")
                            }
                        }
                    }
                }
            }
            // The list is empty when ultimaInfo is null or blank, has fewer than three parts, or
            // has no dub.
            return ret
        }
}
