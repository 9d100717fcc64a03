package com.calbetor.animapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An anime that users already requested, as the app's server lists it.
 */
class AnimeRequestedModel {
    @Expose
    @SerializedName("tmdbId")
    var tmdbId = 0
    @Expose
    @SerializedName("title")
    var title: String? = null
    @Expose
    @SerializedName("image")
    var image: String? = null
    @Expose
    @SerializedName("type")
    var type: String? = null
    @Expose
    @SerializedName("releaseDate")
    var releaseDate: String? = null
}
