/*
 * Declares the anime data operations: suspend inserts, deletes, counts and lookups, several paged
 * DataSource factories and one LiveData query. Two default methods chain these calls.
 * insertOrReplaceAll runs deleteAll and then insertAll. deleteByIds clears subscriptions and then
 * re-adds one per id for the user in App.instance.
 */
package com.calbetor.animapp.room

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.calbetor.animapp.App
import com.calbetor.animapp.model.AnimeModel

interface AnimeDao {

    suspend fun insertAll(animeList: List<AnimeModel>)

    suspend fun deleteById(id: Int)

    suspend fun deleteAll()

    suspend fun getCount(): Int

    suspend fun getAnimeAt(tmdbAnimeId: Int): AnimeModel?

    fun getAllPaged(): DataSource.Factory<Int, AnimeModel>

    suspend fun deleteSubscriptions()

    fun getFirstAnime(): AnimeModel?

    fun getPagedSubscriptions(): DataSource.Factory<Int, AnimeModel>

    fun searchPaged(query: String): DataSource.Factory<Int, AnimeModel>

    suspend fun getAnimesByIds(ids: List<Int>): List<AnimeModel>

    fun getPagedByQuery(query: String): DataSource.Factory<Int, AnimeModel>

    suspend fun getAnime(id: Int): AnimeModel?

    fun getPagedFavorites(): DataSource.Factory<Int, AnimeModel>

    fun getPagedHistory(): DataSource.Factory<Int, AnimeModel>

    fun getPagedLatest(): DataSource.Factory<Int, AnimeModel>

    suspend fun insertAnime(anime: AnimeModel)

    suspend fun insertSubscription(animeId: Int, userId: Int)

    fun getLiveAnimesByType(userId: Int): LiveData<List<AnimeModel>>

    fun getPagedAll(): DataSource.Factory<Int, AnimeModel>

    /**
     * The order matters: insertAll runs after deleteAll, so the delete cannot remove the list just
     * inserted.
     */
    suspend fun insertOrReplaceAll(animeList: List<AnimeModel>) {
        deleteAll()
        insertAll(animeList)
    }

    // Replaces the stored subscriptions with the given anime ids for the current user
    suspend fun deleteByIds(ids: List<Int>) {
        deleteSubscriptions()
        // When no user is set, the method returns after deleteSubscriptions has already run, so
        // subscriptions end up cleared and none are re-added.
        val user = App.instance.user ?: return
        val userId = user.userId
        // One insertSubscription call per id, all under the same userId.
        for (animeId in ids) {
            insertSubscription(animeId, userId)
        }
    }
}
