/*
 * Stores the genre list: save a list, clear it all, or read it back.
 */
package dao

import com.calbetor.animapp.model.GenreListModel

interface GenreRepository {

    suspend fun saveGenres(genres: List<GenreListModel>)

    suspend fun deleteAll()

    suspend fun getGenres(): List<GenreListModel>
}
