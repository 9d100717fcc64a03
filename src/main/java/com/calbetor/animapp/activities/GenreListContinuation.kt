/*
 * Reads genres through the database's genre DAO, then swaps them into the adapter with one
 * replaceItems call.
 */
package com.calbetor.animapp.activities

import app.adapter.BindingAdapter
import com.calbetor.animapp.App
import com.calbetor.animapp.model.GenreListModel

suspend fun showGenreList(adapter: BindingAdapter<GenreListModel>) {
    val genres = App.database.genreDao().getGenres()
    adapter.replaceItems(genres)
}
