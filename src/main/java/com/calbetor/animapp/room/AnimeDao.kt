package com.calbetor.animapp.room

import androidx.lifecycle.LiveData
import com.calbetor.animapp.App
import com.calbetor.animapp.model.AnimeModel
import p4.d_2

interface AnimeDao {

    suspend fun insertAll(animeList: List<AnimeModel>)

    suspend fun delete(id: Int)

    suspend fun deleteAll()

    suspend fun getCount(): Int

    suspend fun getAnime(id: Int): AnimeModel?

    fun selectPaged(): d_2.a_2<Int, AnimeModel>

    suspend fun deleteAllUserAnimes()

    fun getLatest(): AnimeModel?

    fun getPagedRanked(): d_2.a_2<Int, AnimeModel>

    fun getPagedByTitle(query: String): d_2.a_2<Int, AnimeModel>

    suspend fun getAnimesByIds(ids: List<Int>): List<AnimeModel>

    fun getPagedSubscribedByTitle(query: String): d_2.a_2<Int, AnimeModel>

    suspend fun getAnimeAt(index: Int): AnimeModel?

    fun getPagedLatest(): d_2.a_2<Int, AnimeModel>

    fun getPagedSubscribed(): d_2.a_2<Int, AnimeModel>

    fun getPagedMovies(): d_2.a_2<Int, AnimeModel>

    suspend fun insert(anime: AnimeModel)

    suspend fun insertOrReplaceAll(animeList: List<AnimeModel>)

    suspend fun deleteByIds(ids: List<Int>)

    suspend fun insertSubscribe(animeId: Int, userId: Int)

    fun getLiveAnimes(type: Int): LiveData<List<AnimeModel>>

    fun getPagedAll(): d_2.a_2<Int, AnimeModel>

    /**
     * Clears the whole table before inserting, so afterwards only animeList remains. An empty list
     * leaves the table empty.
     */
    suspend fun deleteAndAddAll(animeList: List<AnimeModel>) {
        deleteAll()
        insertAll(animeList)
    }

    // Replaces the stored subscriptions with the given anime ids for the current user
    suspend fun deleteAndAddAllSubscriptionIds(ids: List<Int>) {
        // Deletion runs before the user check, so with no current user the old subscriptions are
        // still removed and nothing is inserted.
        deleteAllUserAnimes()
        val user = App.instance.user ?: return
        val userId = user.userId
        // One insertSubscribe call per id, all under the same userId.
        for (animeId in ids) {
            insertSubscribe(animeId, userId)
        }
    }
}
