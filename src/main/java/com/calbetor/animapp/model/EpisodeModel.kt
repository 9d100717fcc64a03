/*
 * Extends the base episode with per-user watch data plus the anime title and image. Gson
 * annotations map JSON keys such as impressionType and videoWatchHistoryLastUpdated onto
 * differently named properties.
 */
package com.calbetor.animapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EpisodeModel : EpisodeBaseModel() {
    @Expose
    @SerializedName("watched")
    var watched = 0
    @Expose
    @SerializedName("videoWatchHistoryLastUpdated")
    var watchHistoryTime: String? = ""
    @Expose(serialize = false)
    var watchHistoryTimeStr: String? = ""

    @Expose
    @SerializedName("impressionType")
    var impression = 0
    @Expose
    @SerializedName("animeImage")
    var animeImage: String? = null
    @Expose
    @SerializedName("animeTitle")
    var animeTitle = ""
    var videoWatchSecs: Int? = 0
}
