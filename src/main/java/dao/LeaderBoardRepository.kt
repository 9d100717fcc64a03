package dao

import com.calbetor.animapp.model.LeaderBoardModel

interface LeaderBoardRepository {

    suspend fun saveRankings(rankings: List<LeaderBoardModel>)

    suspend fun clearRankings()

    /**
     * Highest watch time first, the order the server ranks them in.
     */
    suspend fun getRankings(): List<LeaderBoardModel>
}
