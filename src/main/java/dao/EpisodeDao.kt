/*
 * Suspending store for episodes, reached by video id, season id or anime id. A season's episodes
 * come in either order as mutable lists. getLiveSeasonEpisodes is the one call that does not
 * suspend: it returns LiveData that observers follow. Duration and like count are updated as
 * single fields by id.
 */
package dao

import androidx.lifecycle.LiveData
import com.calbetor.animapp.model.EpisodeModel

interface EpisodeDao {

    suspend fun insertAll(episodes: List<EpisodeModel>)

    suspend fun getEpisodeByVideoId(videoId: Int): EpisodeModel?

    suspend fun getFirstEpisodesByAnimeId(id: Int): List<EpisodeModel>

    suspend fun searchEpisodesBySeasonAndTitle(seasonId: Int, query: String): List<EpisodeModel>

    suspend fun insertEpisode(episode: EpisodeModel)

    suspend fun getSeasonEpisodesDescending(seasonId: Int): MutableList<EpisodeModel>

    suspend fun getSeasonEpisodesAscending(seasonId: Int): MutableList<EpisodeModel>

    suspend fun updateVideoDuration(id: Int, duration: Int)

    suspend fun updateVideoLikeCounter(id: Int, video_likes: Int)

    suspend fun deleteEpisodesBySeasonId(id: Int)

    suspend fun deleteEpisodesByAnimeId(id: Int)

    fun getLiveSeasonEpisodes(seasonId: Int): LiveData<List<EpisodeModel>>
}
