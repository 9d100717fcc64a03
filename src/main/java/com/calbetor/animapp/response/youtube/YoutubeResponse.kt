package com.calbetor.animapp.response.youtube

import com.calbetor.animapp.model.youtube.YoutubeItem
import zd.a_2
import zd.c_2

class YoutubeResponse {

    @a_2
    @c_2("nextPageToken")
    var nextPageToken: String? = null
        private set

    /**
     * Defaults to an empty list, so it is never null unless something assigns null.
     */
    @a_2
    @c_2("items")
    var itemList: List<YoutubeItem> = ArrayList()
}
