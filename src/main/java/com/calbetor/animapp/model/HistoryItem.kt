package com.calbetor.animapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Watch time of one video, sent to the server; secs is the sum of the stored timer rows.
 */
class HistoryItem(
    @Expose
    @SerializedName("animeId")
    var animeId: Int,
    @Expose
    @SerializedName("videoId")
    var videoId: Int,
    @Expose
    @SerializedName("secs")
    var secs: Int?
)
