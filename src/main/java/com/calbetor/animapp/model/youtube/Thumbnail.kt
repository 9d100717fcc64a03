package com.calbetor.animapp.model.youtube

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One size of a video thumbnail; High, Maxres, Medium, Standard and Default are its sizes. */
open class Thumbnail {
    @Expose
    @SerializedName("url")
    var url: String? = null
    @Expose
    @SerializedName("width")
    var width = 0
    @Expose
    @SerializedName("height")
    var height = 0
}
