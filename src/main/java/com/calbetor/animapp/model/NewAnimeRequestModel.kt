package com.calbetor.animapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One result of the movie-database multi search. Movies carry title and release_date, TV shows
 * name, original_name and first_air_date.
 */
class NewAnimeRequestModel {
    @Expose
    @SerializedName("id")
    var id = 0
    @Expose
    @SerializedName("media_type")
    var mediaType: String? = null
    @Expose
    @SerializedName("title")
    var title: String? = null
    @Expose
    @SerializedName("name")
    var name: String? = null
    @Expose
    @SerializedName("original_name")
    var originalName: String? = null
    @Expose
    @SerializedName("poster_path")
    var posterPath: String? = null
    @Expose
    @SerializedName("release_date")
    var releaseDate: String? = null
    @Expose
    @SerializedName("first_air_date")
    var date: String? = null
    @Expose
    @SerializedName("genre_ids")
    var ids: List<Int> = ArrayList()

    /**
     * The poster at the movie database's image host; empty when there is no poster.
     */
    val imageFullPath: String
        get() = if (posterPath.isNullOrEmpty()) "" else "https://image.tmdb.org/t/p/w500$posterPath"
}
