package com.calbetor.animapp.model.youtube

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Standard {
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
