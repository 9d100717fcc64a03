/*
 * Each test opens a fresh in-memory Room database before it and closes it after, so no rows carry
 * over from one test to the next. Each test drives one DAO through inserts, replacements and
 * deletes, then checks what its queries return; the cached-list test drives three. Paged queries
 * are read through the rows() helper, which builds the factory's data source and loads its rows
 * directly, with no pager or observer.
 */
package com.calbetor.animapp.room

import androidx.paging.DataSource
import androidx.room.Room
import androidx.room.paging.LimitOffsetDataSource
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.DownloaderModel
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.EpisodeWallModel
import com.calbetor.animapp.model.GenreListModel
import com.calbetor.animapp.model.LeaderBoardModel
import com.calbetor.animapp.model.SeasonModel
import com.calbetor.animapp.model.TimerModel
import com.calbetor.animapp.model.UpcomingModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The DAO queries the app's jobs use, run through AppDatabase_Impl and the Impl classes on
 * Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner::class)
class DaoTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // The tests call the DAO's blocking queries on the Robolectric test thread, which Room
        // treats as the main thread. Without allowMainThreadQueries those calls would throw
        // instead of running.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    private fun anime(id: Int, title: String, tmdb: Int? = null) = AnimeModel().apply {
        animeId = id; this.title = title; tmdbAnimeId = tmdb
    }

    private fun episode(videoId: Int, seasonId: Int, number: Int, title: String = "Episode $number") =
        EpisodeModel().apply { this.videoId = videoId; this.seasonId = seasonId; episodeNumber = number; videoTitle = title }

    /**
     * The cast holds only while Room builds these factories on LimitOffsetDataSource. loadRange(0,
     * 100) reads at most 100 rows from position 0, which covers every table filled here.
     */
    private fun <T : Any> DataSource.Factory<Int, T>.rows(): List<T> = (create() as LimitOffsetDataSource<T>).loadRange(0, 100)

    @Test
    fun animeCatalogueIsReplacedAndLookedUp() = runBlocking {
        val dao = db.animeDao()
        dao.insertAll(listOf(anime(1, "Old")))
        // The assertions below show that this call drops the earlier row 1 as well as writing the
        // new rows: the count is 2, not 3.
        dao.insertOrReplaceAll(listOf(anime(5, "Naruto", tmdb = 31910), anime(9, "Bleach").apply { alternativeTitles = "Burichi" }))

        assertEquals(2, dao.getCount())
        assertNull(dao.getAnime(1))
        assertEquals("Naruto", dao.getAnimeAt(31910)?.title)
        // Anime 9 comes back as the first row, ahead of the lower id 5.
        assertEquals(9, dao.getFirstAnime()?.animeId)
        // The caller supplies the % wildcards. "%buri%" matches only through alternativeTitles
        // "Burichi", and only because SQLite's LIKE ignores ASCII case, so the search covers
        // alternative titles too.
        val found = dao.searchPaged("%buri%").rows()
        assertEquals(listOf(9), found.map { it.animeId })
    }

    @Test
    fun subscriptionsAreSetAndCleared() = runBlocking {
        val dao = db.animeDao()
        dao.insertAll(listOf(anime(1, "A"), anime(2, "B"), anime(3, "C")))
        dao.insertSubscription(1, 42)
        dao.insertSubscription(3, 42)
        val subscribed = dao.getPagedSubscriptions().rows()
        // Subscribed rows come back as 3 then 1, the reverse of both insertion order and id order.
        assertEquals(listOf(3, 1), subscribed.map { it.animeId })

        dao.deleteSubscriptions()
        assertEquals(0, dao.getPagedSubscriptions().rows().size)
        // deleteSubscriptions only clears subscribedUserId: the anime rows remain, and
        // getAnimesByIds still finds both of them.
        assertEquals(listOf(null, null), dao.getAnimesByIds(listOf(1, 3)).map { it.subscribedUserId })
    }

    @Test
    fun seasonsKeepTheirEpisodesAndCountByType() = runBlocking {
        val dao = db.seasonDao()
        val movie = SeasonModel().apply {
            seasonId = 7; animeId = 5; type = 2; tmdbMediaId = 800; title = "The Movie"
            episodes = listOf(episode(70, 7, 1, "Movie"))
        }
        // Season 7 is saved together with its episode list. getSeasonAt(800) finds it by
        // tmdbMediaId and gives that list back with it.
        dao.insertAll(listOf(movie, SeasonModel().apply { seasonId = 8; animeId = 5; type = 1; title = "Season 1" }))

        assertEquals(1, dao.getCountByType(5, 2))
        assertEquals("Movie", dao.getSeasonAt(800)?.episodes?.single()?.videoTitle)
        // "%movie%" matches "The Movie" but not "Season 1", so only season 7 is returned.
        assertEquals(listOf(7), dao.getPagedByQuery("%movie%").rows().map { it.seasonId })
        // Both seasons of anime 5 go, so the count drops from 2 to 0.
        dao.deleteByAnimeId(5)
        assertEquals(0, dao.getCount())
    }

    @Test
    fun seasonEpisodesAreOrderedSearchedAndReplacedBySeason() = runBlocking {
        val dao = db.episodeDao()
        dao.insertAll(listOf(episode(12, 1, 2), episode(11, 1, 1, "Pilot"), episode(21, 2, 1)))
        // Writing videoId 11 again replaces the row instead of adding one, so the title search
        // below finds a single "Pilot (new)".
        dao.insertEpisode(episode(11, 1, 1, "Pilot (new)"))

        // The order follows episodeNumber (11 is episode 1, 12 is episode 2), not insertion order,
        // in which 12 came first.
        assertEquals(listOf(11, 12), dao.getSeasonEpisodesAscending(1).map { it.videoId })
        assertEquals(listOf(12, 11), dao.getSeasonEpisodesDescending(1).map { it.videoId })
        assertEquals(listOf("Pilot (new)"), dao.searchEpisodesBySeasonAndTitle(1, "%pilot%").map { it.videoTitle })
        dao.deleteEpisodesBySeasonId(1)
        // Deleting season 1 removes videos 11 and 12 and leaves video 21 of season 2 in place.
        assertNull(dao.getEpisodeByVideoId(12))
        assertEquals(21, dao.getEpisodeByVideoId(21)?.videoId)
    }

    @Test
    fun wallKeepsOneListPerType() = runBlocking {
        val dao = db.episodeWallDao()
        fun wall(videoId: Int, type: Int, date: String) = EpisodeWallModel().apply {
            this.videoId = videoId; this.type = type; videoTitle = "v$videoId"; videoReleaseDate = date; dubReleaseDate = date
        }
        // Video 1 is stored twice, once with type 0 and once with type 1, and both rows survive. A
        // row is therefore identified by video and type together, not by video alone.
        dao.insertAll(listOf(wall(1, 0, "2021-01-01"), wall(2, 0, "2021-02-01"), wall(1, 1, "2021-03-01"), wall(3, 2, "2021-01-05")))

        // Type 0 comes back newest first: video 2 (February) before video 1 (January).
        assertEquals(listOf(2, 1), dao.getType0Episodes().map { it.videoId })
        assertEquals(listOf(1), dao.getDubReleasedEpisodes().map { it.videoId })
        // Deleting type 0 leaves the type 2 row (video 3) in place.
        dao.deleteByType(0)
        assertEquals(0, dao.getType0Episodes().size)
        assertEquals(listOf(3), dao.getType2Episodes().map { it.videoId })
    }

    @Test
    fun watchTimeQueueIsReadAndTrimmed() = runBlocking {
        val dao = db.timerDao()
        repeat(3) { dao.insert(TimerModel(5, 100 + it, "enc$it", "sub")) }
        val unsent = dao.getUnsent()
        assertEquals(listOf(100, 101, 102), unsent.map { it.videoId })

        // Passing the second row's id removes that row as well as the first, so only video 102
        // remains.
        dao.deleteBefore(unsent[1].id)
        assertEquals(listOf(102), dao.getUnsent().map { it.videoId })
        dao.deleteAll()
        assertEquals(0, dao.getCount())
    }

    @Test
    fun upcomingGenresAndRankingsAreCachedLists() = runBlocking {
        db.upcomingDao().insertAll(listOf(
            UpcomingModel().apply { upcomingVideoId = 1; currentHeaderItem = 2 },
            UpcomingModel().apply { upcomingVideoId = 2; currentHeaderItem = 1 }))
        // Video 2 comes back first, which is the row with the lower currentHeaderItem, not the
        // first row inserted.
        assertEquals(listOf(2, 1), db.upcomingDao().getAll().map { it.upcomingVideoId })

        val genres = db.genreDao()
        genres.saveGenres(listOf(GenreListModel().apply { genreId = 1; genreTitle = "Old" }))
        genres.deleteAll()
        // After deleteAll, saveGenres holds only the new list, so "Old" is gone.
        genres.saveGenres(listOf(GenreListModel().apply { genreId = 16; genreTitle = "Action" }))
        assertEquals(listOf("Action"), genres.getGenres().map { it.genreTitle })

        val board = db.leaderBoardDao()
        board.saveRankings(listOf(
            LeaderBoardModel().apply { userId = 1; totalMinutes = "95" },
            LeaderBoardModel().apply { userId = 2; totalMinutes = "1200" }))
        // totalMinutes is text, yet user 2 ("1200") ranks above user 1 ("95"). A plain descending
        // text sort would put "95" first, so the order is numeric.
        assertEquals(listOf(2, 1), board.getRankings().map { it.userId })
        board.clearRankings()
        assertEquals(0, board.getRankings().size)
    }

    @Test
    fun downloadRowIsKeyedByVideo() = runBlocking {
        val dao = db.downloadDao()
        dao.insert(DownloaderModel().apply { videoId = 70; videoType = "dub"; linkTag = "HD"; downloadId = 3 })
        // update finds the row by videoId 70 and changes downloadId from 3 to 4, leaving a single
        // row.
        dao.update(DownloaderModel().apply { videoId = 70; videoType = "dub"; linkTag = "HD"; downloadId = 4 })

        assertEquals(4, dao.findByVideoId(70)?.downloadId)
        assertEquals("dub", dao.getAll().single().videoType)
        dao.deleteById(70)
        assertNull(dao.findByVideoId(70))
    }
}
