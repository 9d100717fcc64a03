/*
 * Gson target for one page of results: the parsed items plus the token, if any, for asking for the
 * next page.
 */
package com.calbetor.animapp.response.youtube

import com.calbetor.animapp.model.youtube.YoutubeItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class YoutubeResponse {

    @Expose
    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
        private set

    @Expose
    @SerializedName("items")
    var itemList: List<YoutubeItem> = ArrayList()
}
