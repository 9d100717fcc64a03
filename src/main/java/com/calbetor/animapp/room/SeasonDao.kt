package com.calbetor.animapp.room

import androidx.lifecycle.LiveData
import com.calbetor.animapp.model.SeasonModel
import p4.d_2

interface SeasonDao {

    suspend fun insertOrReplaceAll(animes: List<SeasonModel>)

    suspend fun insertAll(animes: List<SeasonModel>)

    suspend fun deleteAll()

    suspend fun deleteById(id: Int)

    suspend fun getSeasonById(id: Int): SeasonModel?

    fun getPagedByQuery(query: String): d_2.a_2<Int, SeasonModel>


    fun getLiveSeasons(type: Int,subType:Int): LiveData<List<SeasonModel>>

    fun getPagedAll(): d_2.a_2<Int, SeasonModel>

    suspend fun getCount(): Int

    suspend fun getSeasonAt(index: Int): SeasonModel?

    suspend fun getCountByType(type: Int,subType:Int): Int



    /**
     * Despite the name, this clears every season, not just movies, and then inserts list. An empty
     * list leaves the table empty.
     */
    suspend fun deleteAndInsertMovies(list: List<SeasonModel>) {
        this.deleteAll()
        this.insertAll(list)
    }
}
