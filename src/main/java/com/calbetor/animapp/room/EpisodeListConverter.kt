package com.calbetor.animapp.room

import com.calbetor.animapp.model.EpisodeModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Keeps the episodes of a season in the season table's TEXT column, as JSON.
 */
class EpisodeListConverter {

    fun fromEpisodes(episodes: List<EpisodeModel>): String = Gson().toJson(episodes)

    fun toEpisodes(json: String): List<EpisodeModel> =
        Gson().fromJson(json, object : TypeToken<List<EpisodeModel>>() {}.type)
}
