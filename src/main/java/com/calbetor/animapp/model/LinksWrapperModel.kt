/*
 * Gson data holder for alternative source ids, one property per provider key, with a nested Anime9
 * group of three ids.
 */
package com.calbetor.animapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LinksWrapperModel {
    @Expose
    @SerializedName("anime1_id")
    var anime1Id: String? = null
    @Expose
    @SerializedName("animeplus_id")
    var animeplusId: String? = null
    @Expose
    @SerializedName("anime9")
    var anime9Ids: Anime9? = null
    @Expose
    @SerializedName("vidstreaming_id")
    var vidStreamingId: String? = null

    /**
     * Anime9 properties carry SerializedName but no Expose, unlike the outer fields, so Gson set
     * to include only exposed fields skips them.
     */
    data class Anime9(
        @SerializedName("rapid")
        var rapid: String? = null,
        @SerializedName("mp4upload")
        var mp4upload: String? = null,
        @SerializedName("streammango")
        var streammango: String? = null
    )
}
