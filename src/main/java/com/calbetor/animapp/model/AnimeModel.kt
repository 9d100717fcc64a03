/*
 * Maps one anime record between JSON and the app. Gson fills each @Expose field from the key in
 * its @SerializedName. When a key is missing, the field keeps its declared default: 0 for ids and
 * popularity, null for the rest.
 */
package com.calbetor.animapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One row of the anime table. subscribedUserId is kept locally and is not sent by the server.
 */
class AnimeModel {
    @Expose
    @SerializedName("animeId")
    var animeId = 0
    var subscribedUserId: Int? = null
    @Expose
    @SerializedName("animeDub")
    var animeDub = 0
    @Expose
    @SerializedName("tmdbAnimeId")
    var tmdbAnimeId: Int? = null
    @Expose
    @SerializedName("tmdbMovieId")
    var tmdbMovieId: Int? = null
    @Expose
    @SerializedName("title")
    var title: String? = null
    @Expose
    @SerializedName("alternativeTitles")
    var alternativeTitles: String? = null
    @Expose
    @SerializedName("image")
    var image: String? = null
    @Expose
    @SerializedName("imageTall")
    var imageTall: String? = null
    @Expose
    @SerializedName("description")
    var description: String? = null
    @Expose
    @SerializedName("releaseDate")
    var releaseDate: String? = null
    @Expose
    @SerializedName("genres")
    var genres: String? = null
    @Expose
    @SerializedName("animeTimestamp")
    var animeTimestamp: String? = null
    @Expose
    @SerializedName("animePopularity")
    var animePopularity: Long = 0
}
