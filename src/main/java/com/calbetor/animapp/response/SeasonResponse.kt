/*
 * Gson model for a season reply that does not extend BaseResponse, grouping the season list, the
 * "videos" entries as episode models, a nullable list of recent history items, and a description
 * with no serialized name.
 */
package com.calbetor.animapp.response

import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.SeasonModel
import com.calbetor.animapp.model.VideoHistoryItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SeasonResponse {

    @SerializedName("seasons")
    @Expose
    var seasonModels: List<SeasonModel> = ArrayList()

    @SerializedName("videos")
    @Expose
    var episodeModels: List<EpisodeModel> = ArrayList()

    @SerializedName("recent")
    @Expose
    var recentList: List<VideoHistoryItem>? = ArrayList()


    var description:String?=null
}
