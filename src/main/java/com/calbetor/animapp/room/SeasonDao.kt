/*
 * Declares season data operations: suspend inserts, deletes, counts and lookups, along with paged
 * and LiveData queries. deleteAndInsertMovies is the one default method, and it chains two of
 * these calls.
 */
package com.calbetor.animapp.room

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.calbetor.animapp.model.SeasonModel

interface SeasonDao {

    suspend fun insertOrReplaceAll(animes: List<SeasonModel>)

    suspend fun insertAll(animes: List<SeasonModel>)

    suspend fun deleteAll()

    suspend fun deleteById(id: Int)

    suspend fun deleteByAnimeId(animeId: Int)

    suspend fun getSeasonById(id: Int): SeasonModel?

    fun getPagedByQuery(query: String): DataSource.Factory<Int, SeasonModel>


    fun getLiveSeasons(animeId: Int, type: Int): LiveData<List<SeasonModel>>

    fun getPagedAll(): DataSource.Factory<Int, SeasonModel>

    suspend fun getCount(): Int

    suspend fun getSeasonAt(tmdbMediaId: Int): SeasonModel?

    suspend fun getCountByType(animeId: Int, type: Int): Int



    /**
     * Calls deleteAll first and then insertAll; in the reverse order, the delete would remove the
     * list just inserted.
     */
    suspend fun deleteAndInsertMovies(list: List<SeasonModel>) {
        this.deleteAll()
        this.insertAll(list)
    }
}
