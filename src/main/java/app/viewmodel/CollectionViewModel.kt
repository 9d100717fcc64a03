package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.calbetor.animapp.App
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.SeasonModel

/**
 * Room-backed lists for the collection screens: a season's episodes, a user's subscribed anime and
 * an anime's seasons of one type.
 */
class CollectionViewModel : ViewModel() {

    fun getLiveAnimesByType(seasonId: Int): LiveData<List<EpisodeModel>> =
        App.database.episodeDao().getLiveSeasonEpisodes(seasonId)

    fun animesFor(userId: Int): LiveData<List<AnimeModel>> =
        App.database.animeDao().getLiveAnimesByType(userId)

    fun getSeasons(animeId: Int, type: Int): LiveData<List<SeasonModel>> =
        App.database.seasonDao().getLiveSeasons(animeId, type)
}
