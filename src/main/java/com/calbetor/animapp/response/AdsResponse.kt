/*
 * Gson model for an ads reply: the "data" array becomes a list of ad entries, each with an
 * optional link and app package and a non-null image string.
 */
package com.calbetor.animapp.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdsResponse : BaseResponse() {
    @SerializedName("data")
    @Expose
    var ads: MutableList<FleekAd> = mutableListOf()

    class FleekAd {
        @SerializedName("adLink")
        var adLink: String? = null

        @SerializedName("adAppPackage")
        var appPackage: String? = null

        @SerializedName("adImage")
        var adImage: String = ""
    }
}
