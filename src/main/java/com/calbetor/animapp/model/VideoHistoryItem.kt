/*
 * Gson fills the numbers from their keys, each 0 when missing. watchHistoryTime is kept as the
 * server's text, with no parsing here.
 */
package com.calbetor.animapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One entry of the "recent" watch history of an anime.
 */
class VideoHistoryItem {
    @Expose
    @SerializedName("videoId")
    var videoId = 0
    @Expose
    @SerializedName("seasonType")
    var seasonType = 0
    @Expose
    @SerializedName("seasonNumber")
    var seasonNumber = 0
    @Expose
    @SerializedName("episodeNumber")
    var episodeNumber = 0
    @Expose
    @SerializedName("watchHistoryTime")
    var watchHistoryTime = ""
}
