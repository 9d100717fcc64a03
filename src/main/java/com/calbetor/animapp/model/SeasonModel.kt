package com.calbetor.animapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A season (type 1) or a movie (type 2) of an anime. The episodes are stored in the season table
 * as one JSON text.
 */
class SeasonModel {
    @Expose
    @SerializedName("seasonId")
    var seasonId = 0
    @Expose
    @SerializedName("animeId")
    var animeId = 0
    @Expose
    @SerializedName("seasonDub")
    var seasonDub = 0
    @Expose
    @SerializedName("title")
    var title: String? = null
    @Expose
    @SerializedName("seasonNumber")
    var seasonNumber = 0
    @Expose
    @SerializedName("type")
    var type: Int? = null
    @Expose
    @SerializedName("tmdbMediaId")
    var tmdbMediaId: Int? = null
    @Expose
    @SerializedName("image")
    var image: String? = null
    @Expose
    @SerializedName("description")
    var description: String? = null
    @Expose
    @SerializedName("seasonTimestamp")
    var seasonTimestamp: String? = null
    @Expose
    @SerializedName("seasonReleaseDate")
    var seasonReleaseDate: String? = null
    @Expose
    @SerializedName("episodes")
    var episodes: List<EpisodeModel> = ArrayList()
}
