package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.calbetor.animapp.App
import com.calbetor.animapp.model.AnimeModel

/**
 * The search tab's paged anime list. One query at a time, in the tab's label order: search, genre,
 * A-Z, new added, dub, new released, subscribed, else popular.
 */
class SearchViewModel : ViewModel() {

    fun getAnimeList(
        search: String?,
        genre: String?,
        aToZ: Boolean,
        newAdded: Boolean,
        dub: Boolean,
        newReleased: Boolean,
        subscribed: Boolean
    ): LiveData<PagedList<AnimeModel>> {
        val dao = App.database.animeDao()
        val dataSource = when {
            search != null -> dao.searchPaged(search)
            genre != null -> dao.getPagedByQuery("%$genre%")
            aToZ -> dao.getPagedFavorites()
            newAdded -> dao.getPagedLatest()
            dub -> dao.getPagedHistory()
            newReleased -> dao.getAllPaged()
            subscribed -> dao.getPagedSubscriptions()
            else -> dao.getPagedAll()
        }
        val config = PagedList.Config.Builder().setPageSize(30).setPrefetchDistance(5).build()
        return LivePagedListBuilder(dataSource, config).build()
    }
}
