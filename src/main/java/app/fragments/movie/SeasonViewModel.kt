package app.fragments.movie

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.calbetor.animapp.model.SeasonModel
import com.calbetor.animapp.room.AppDatabase
import p4.e_2
import p4.g_2

class SeasonViewModel : ViewModel() {

    fun fetchSeasons(query: String?): LiveData<g_2<SeasonModel>> {
        val pagedListConfig = g_2.e_2.a_2().b(30).c(5).a()
        // A null or blank query lists every season; otherwise "one" becomes "%one%" for a contains
        // match. Each call returns new LiveData.
        val dataSource = if (query.isNullOrBlank()) {
            AppDatabase.instance.seasonDao().getPagedAll()
        } else {
            AppDatabase.instance.seasonDao().getPagedByQuery("%$query%")
        }
        return e_2(dataSource, pagedListConfig).a()
    }

    companion object {}
}
