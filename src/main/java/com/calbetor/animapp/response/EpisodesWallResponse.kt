/*
 * Gson model that maps the "data" array of a BaseResponse reply to episode wall models, defaulting
 * to an empty list.
 */
package com.calbetor.animapp.response

import com.calbetor.animapp.model.EpisodeWallModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EpisodesWallResponse : BaseResponse() {
    @SerializedName("data")
    @Expose
    var episodeModelList: List<EpisodeWallModel> = ArrayList()
}
