package com.calbetor.animapp.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The anime detail answer read with a default Gson, as the API's converter reads it.
 */
class SeasonResponseJsonTest {

    @Test
    fun seasonsEpisodesAndHistoryAreRead() {
        val json = """{"success":true,"data":{"description":"About",
            "seasons":[{"seasonId":7,"animeId":5,"type":2,"title":"The Movie","episodes":[{"videoId":70,"videoTitle":"Movie"}]}],
            "videos":[{"videoId":71,"videoWatchHistoryLastUpdated":"2021-05-01 10:00:00"}],
            "recent":[{"videoId":71,"seasonType":1,"seasonNumber":2,"episodeNumber":3,"watchHistoryTime":"2021-05-01 10:00:00"}]}}"""

        val response: DataResponse<SeasonResponse> =
            Gson().fromJson(json, object : TypeToken<DataResponse<SeasonResponse>>() {}.type)

        assertEquals(true, response.isSuccess)
        val data = response.data!!
        assertEquals("Movie", data.seasonModels.single().episodes.single().videoTitle)
        assertEquals("2021-05-01 10:00:00", data.episodeModels.single().watchHistoryTime)
        assertEquals(3, data.recentList!!.single().episodeNumber)
    }
}
