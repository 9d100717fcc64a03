/*
 * Turns JSON text into response models through the same Retrofit Gson converter that AppApi uses,
 * checking that the server's field names map onto the Kotlin properties.
 */
package com.calbetor.animapp.response

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Server JSON read into the response and model classes through the converter that AppApi uses. */
class ResponseParsingTest {
    /**
     * Retrofit needs a base URL to build, but no request is ever sent here.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/")
        .addConverterFactory(GsonConverterFactory.create()).build()

    /**
     * The reified T supplies the target class, with no annotations; the !! fails the test if
     * conversion gives null.
     */
    private inline fun <reified T> parse(json: String): T =
        retrofit.responseBodyConverter<T>(T::class.java, arrayOf()).convert(json.toResponseBody("application/json".toMediaType()))!!

    @Test
    fun upcomingListAndErrorFieldsAreRead() {
        val r = parse<UpcomingResponse>(
            """{"success":false,"msg":"Invalid Anime","errorCode":7,"data":[{"upcomingVideoId":5,"upcomingVideoTitle":"Ep 5",
               "upcomingVideoReleaseDate":"2026-12-20","animeId":2,"seasonNumber":1,"episodeNumber":5}]}"""
        )
        assertFalse(r.success)
        assertEquals("Invalid Anime", r.msg)
        assertEquals(7, r.errorCode)
        // The JSON key data fills upcomingModels, and single() fails unless it holds exactly one
        // entry.
        val item = r.upcomingModels.single()
        assertEquals(5, item.upcomingVideoId)
        assertEquals("Ep 5", item.upcomingVideoTitle)
        assertEquals(2, item.animeId)
    }
}
