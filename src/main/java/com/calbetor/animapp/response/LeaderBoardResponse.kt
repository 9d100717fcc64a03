/*
 * Gson model that maps the "data" array of a BaseResponse reply to leaderboard models, defaulting
 * to an empty list.
 */
package com.calbetor.animapp.response

import com.calbetor.animapp.model.LeaderBoardModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LeaderBoardResponse : BaseResponse() {

    @SerializedName("data")
    @Expose
    var leaderBoardModels: List<LeaderBoardModel> = ArrayList()
}
