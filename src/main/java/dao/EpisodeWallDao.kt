package dao

import com.calbetor.animapp.model.EpisodeWallModel

/**
 * The home "latest" wall: type 0 holds sub episodes, 1 dub episodes, 2 the subscriptions feed.
 */
interface EpisodeWallDao {

    suspend fun insertAll(episodeWalls: List<EpisodeWallModel>)

    suspend fun getByVideoId(videoId: Int): EpisodeWallModel?

    suspend fun getDubReleasedEpisodes(): List<EpisodeWallModel>

    suspend fun deleteByType(type: Int)

    suspend fun getType0Episodes(): List<EpisodeWallModel>

    suspend fun getType2Episodes(): List<EpisodeWallModel>
}
