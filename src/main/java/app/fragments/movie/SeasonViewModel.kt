/*
 * Builds a paged LiveData of seasons from the database, returning every row or only those matching
 * a query.
 */
package app.fragments.movie

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.calbetor.animapp.model.SeasonModel
import com.calbetor.animapp.room.AppDatabase
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class SeasonViewModel : ViewModel() {

    fun fetchSeasons(query: String?): LiveData<PagedList<SeasonModel>> {
        val pagedListConfig = PagedList.Config.Builder().setPageSize(30).setPrefetchDistance(5).build()
        // Null, empty or whitespace-only queries select every row.
        val dataSource = if (query.isNullOrBlank()) {
            AppDatabase.instance.seasonDao().getPagedAll()
        } else {
            // The query is wrapped in % on both sides, so "one" becomes "%one%".
            AppDatabase.instance.seasonDao().getPagedByQuery("%$query%")
        }
        return LivePagedListBuilder(dataSource, pagedListConfig).build()
    }

    companion object {}
}
