/*
 * Holds one episode's fields as a list item and turns its JSON link strings into parsed models on
 * demand. Each raw string (subLinks, subAltWrapperLink, dubLinks, dubAltWrapperLink) has a setter
 * that clears its parsed cache. Its getter then parses the string with Gson the first time it is
 * read after that. The by-type methods pick the sub or dub variant of a field from a type string,
 * and each has its own matching rule.
 */
package com.calbetor.animapp.model

import app.adapter.ListItem
import com.calbetor.animapp.App
import com.google.gson.Gson
import com.google.gson.annotations.Expose

open class EpisodeBaseModel : ListItem() {

    var _id = 0
    var videoId = 0
    var videoTimestamp: String? = null
    var videoViews = 0
    var videoLikeCounter = 0
    var videoTitle = ""
    var animeId = 0
    var seasonId = 0
    var episodeNumber = 0
    var videoDescription: String? = null
    var videoShareLink: String? = null
    var videoImage: String? = ""
    var videoDuration = 0
    var videoReleaseDate: String? = null
    @Expose(serialize = false)
    var videoReleaseDateStr: String? = null
    var dubReleaseDate: String? = null
    @Expose(serialize = false)
    var dubReleaseDateStr: String? = null
    var videoIntro: String? = null
    var videoOutro: String? = null
    var seasonNumber = 0
    var seasonType = 0
    var postType = 0
    var videoDub = 0
    var hydraxSubId: String? = null
    var hydraxDubId: String? = null
    var ultimaInfo: String? = null
    var ahesEpIdSub: String? = null
    var ahesEpIdDub: String? = null
    var apId: String? = null
    var subLinks: String? = null
        set(value) {
            field = value
            // Clearing the cache after assignment makes the next read of subLinksCacheModel parse
            // the new string instead of returning the model built from the old one.
            subLinksCacheModel = null
        }
    @Expose(serialize = false)
    var subLinksCacheModel: LinksCacheModel? = null
        get() {
            // Parsing runs only while nothing is cached and the string is non-empty. Malformed
            // JSON is swallowed and leaves null, so every later read retries the parse until the
            // string changes.
            if (field == null && !subLinks.isNullOrEmpty()) {
                field = try {
                    Gson().fromJson(subLinks, LinksCacheModel::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
    var subAltWrapperLink: String? = null
        set(value) {
            field = value
            // Resets the private cache that subAltWrapperLinksModel fills, so the next lookup
            // reparses the new value.
            subAltWrapper = null
        }
    @Expose(serialize = false)
    private var subAltWrapper: LinksWrapperModel? = null

    // Lazily parses subAltWrapperLink and caches the result
    private val subAltWrapperLinksModel: LinksWrapperModel?
        get() {
            if (!subAltWrapperLink.isNullOrEmpty() && subAltWrapper == null) {
                subAltWrapper = try {
                    Gson().fromJson(subAltWrapperLink, LinksWrapperModel::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            return subAltWrapper
        }
    var dubLinks: String? = null
        set(value) {
            field = value
            // Same invalidation as subLinks: the dub cache is dropped so it is rebuilt from the
            // new JSON on the next read.
            dubLinksCacheModel = null
        }
    @Expose(serialize = false)
    var dubLinksCacheModel: LinksCacheModel? = null
        get() {
            if (field == null && !dubLinks.isNullOrEmpty()) {
                field = try {
                    Gson().fromJson(dubLinks, LinksCacheModel::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
    var dubAltWrapperLink: String? = null
        set(value) {
            field = value
            dubAltWrapper = null
        }
    @Expose(serialize = false)
    private var dubAltWrapper: LinksWrapperModel? = null

    // Lazily parses dubAltWrapperLink and caches the result
    private val dubAltWrapperLinksModel: LinksWrapperModel?
        get() {
            if (!dubAltWrapperLink.isNullOrEmpty() && dubAltWrapper == null) {
                dubAltWrapper = try {
                    Gson().fromJson(dubAltWrapperLink, LinksWrapperModel::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            return dubAltWrapper
        }

    var funSubUrl: String? = null
    var funDubUrl: String? = null

    var crunchMediaId: Int? = null
    var crunchMediaHDId: Int? = null
    var crunchDubMediaId: Int? = null
    var crunchDubMediaHDId: Int? = null
    var khId: String? = null
    var kissRsEpId: String? = null
    var kwikId: String? = null

    fun getFunUrlWithValidation(
        type: String,
        resolutionInt: Int
    ): String? {
        // Returns null unless the configured comma-separated country list is non-blank and
        // contains App.countryCode as an exact entry, compared as split and without trimming.
        val fAllowedCountries = App.appConfig.fAllowedCountries
        if (fAllowedCountries.isNullOrBlank()) return null
        if (!fAllowedCountries.split(",").contains(App.countryCode)) return null
        // Any type other than exactly "dub" selects the sub URL.
        var url = if (type == "dub") funDubUrl else funSubUrl
        // For 720 the "_Layer4" marker becomes "_Layer6", and for 1080 it becomes "_Layer9". Any
        // other resolution, or a URL without the marker, comes back unchanged, and a null URL
        // stays null.
        when(resolutionInt) {
            720 -> url = url?.replace("_Layer4", "_Layer6")
            1080 -> url = url?.replace("_Layer4", "_Layer9")
        }
        return url
    }

    fun getAnimeHeavenEsEpIdByType(type: String): String? {
        // Unlike the other by-type methods, the match on "dub" ignores case, so "DUB" also selects
        // the dub id.
        return if (type.equals("dub", true)) ahesEpIdDub
        else ahesEpIdSub
    }

    fun getLinksWrapperModelByType(type: String): LinksWrapperModel? {
        // Only the exact strings "sub" and "dub" are accepted; anything else gives null instead of
        // falling back to sub.
        return when(type) {
            "sub" -> subAltWrapperLinksModel
            "dub" -> dubAltWrapperLinksModel
            else -> null
        }
    }

    fun getCrunchId(type: String): Int? {
        // The check on "dub" is case-sensitive, and only the non-HD ids are chosen here.
        return if (type == "dub") {
            crunchDubMediaId
        } else {
            crunchMediaId
        }
    }

}
