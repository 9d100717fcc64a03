/*
 * Gson model for a profile reply, carrying a nullable user and the ids from "subscribedAnimeIds".
 */
package com.calbetor.animapp.response

import com.calbetor.animapp.model.UserModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileResponse {
    @SerializedName("user")
    @Expose
    var user: UserModel? = null
    @SerializedName("subscribedAnimeIds")
    @Expose
    var animeIds: List<Int> = ArrayList()

}
