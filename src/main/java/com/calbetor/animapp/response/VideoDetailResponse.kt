/*
 * Gson model for a single video's details: the nullable video itself, the "nextVideos" up-next
 * list, and comment info given as the last comment plus the total count.
 */
package com.calbetor.animapp.response

import com.calbetor.animapp.model.CommentModel
import com.calbetor.animapp.model.EpisodeModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideoDetailResponse {
    @SerializedName("video")
    @Expose
    var video: EpisodeModel? = null

    @SerializedName("nextVideos")
    @Expose
    var upNextList: List<EpisodeModel> = ArrayList()

    @SerializedName("lastComment")
    @Expose
    var lastComment: CommentModel? = null

    @SerializedName("totalComments")
    @Expose
    var totalComments: Int = 0
}
