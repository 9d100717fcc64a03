/*
 * Gson model that maps the "data" array of a BaseResponse reply to episode models, defaulting to
 * an empty list.
 */
package com.calbetor.animapp.response

import com.calbetor.animapp.model.EpisodeModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EpisodesResponse : BaseResponse() {
    @SerializedName("data")
    @Expose
    var episodeModels: List<EpisodeModel> = listOf()
}
