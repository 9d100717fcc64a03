/*
 * Starts each screen from an intent, then settles by idling the main looper and sleeping between
 * passes, so server and database work land before any assertion. Content is read from views and
 * tab titles, and for the episode list from the adapter's private episodes field by reflection.
 * Server state is checked back through AppApi and local state through App.database. Some tests
 * store a user and token in PreferenceStore before a screen starts, and one changes the seed the
 * server serves.
 */
package com.calbetor.animapp.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.AppApi
import app.adapter.EpisodeAdapter
import app.latestvideos.LatestVideosFragment
import app.billing.PreferenceStore
import bottomsheet.BottomSheetDialog
import com.calbetor.animapp.App
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.UserModel
import com.google.android.material.tabs.TabLayout
import com.snikpik.android.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import testing.ServerTest

/** Anime detail, season episode list and movie detail against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DetailTest : ServerTest() {
    private val context get() = RuntimeEnvironment.getApplication()

    /** Lets the server calls and database work finish and the main looper run what they posted. */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    /**
     * Every screen is settled once after setup, so each test starts from loaded content.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: android.content.Intent): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { settle() }

    private fun tabTitles(activity: Activity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // The tab texts, in index order.
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun detailShowsTheAnimeAndItsSeasonsFromTheServer() {
        val activity = start(DetailActivity::class.java, DetailActivity.createIntent(context, 1))
        assertEquals("Moonblade Chronicle", activity.findViewById<TextView>(R.id.actionBarName).text.toString())
        assertTrue(tabTitles(activity).containsAll(listOf("Overview", "Videos", "Seasons")))
        // The Movies tab must be absent for this anime.
        assertFalse(tabTitles(activity).contains("Movies"))
    }

    @Test
    fun videosTabOfAnAnimeWithoutEpisodesSaysTheyComeSoon() {
        // an anime of its own with no seasons, so no episodes
        serveChanged { seed -> seed.getAsJsonArray("anime").add(seed.getAsJsonArray("anime")[2].deepCopy().asJsonObject.apply { addProperty("animeId", 4) }) }
        // The copy is of the third entry, index 2, with only animeId changed to 4; a deep copy
        // leaves the original entry as it was.
        val activity = start(DetailActivity::class.java, DetailActivity.createIntent(context, 4))
        // Exactly one LatestVideosFragment is attached, and its message view holds the empty-state
        // text.
        val videos = activity.supportFragmentManager.fragments.filterIsInstance<LatestVideosFragment>().single()
        val message = videos.requireView().findViewById<TextView>(R.id.message)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals("Videos will be available soon.", message.text.toString())
    }

    @Test
    fun subscribeThenUnsubscribeChangesWhatTheServerReturns() {
        // Signs in as user 1 by storing the user and the seed's token directly, before the screen
        // starts.
        PreferenceStore.getInstance().user = UserModel().apply { userId = 1; name = "Aiko" }
        PreferenceStore.getInstance().setAuthToken("seed-token-aiko")
        // Anime 3 is not yet followed, so the followed ids go from [1, 2] to [1, 2, 3] and back
        // again.
        val activity = start(DetailActivity::class.java, DetailActivity.createIntent(context, 3))
        // The view with id rating toggles following; its label tracks the state.
        val button = activity.findViewById<TextView>(R.id.rating)
        // Reads the followed ids back from the server, so each check reflects stored state and not
        // just the UI.
        fun subs() = runBlocking { AppApi.getInstance().getAnimeUserRefs().data!! }

        button.performClick(); settle()
        // Sorted first, so only membership is compared.
        assertEquals(listOf(1, 2, 3), subs().sorted())
        assertEquals("Unsubscribe", button.text.toString())

        button.performClick(); settle()
        assertEquals(listOf(1, 2), subs().sorted())
        assertEquals("Subscribe", button.text.toString())
    }

    @Suppress("UNCHECKED_CAST")
    private fun rows(activity: Activity): List<EpisodeModel> {
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as EpisodeAdapter
        // Reads the adapter's private episodes list by reflection, since the test has no other way
        // to see the rows.
        return EpisodeAdapter::class.java.getDeclaredField("episodes").apply { isAccessible = true }
            .get(adapter) as List<EpisodeModel>
    }

    @Test
    fun episodeListSortsAndFilters() {
        // ASC is stored before the screen starts, so the first load comes back ascending.
        App.instance.settings.sort = "ASC"
        val activity = start(EpisodeListActivity::class.java, EpisodeListActivity.createIntent(context, 11, 1))
        // Row 0 is the header holding the sort control, so it is dropped before reading episode
        // numbers.
        assertEquals(listOf(1, 2, 3, 4), rows(activity).drop(1).map { it.episodeNumber })

        // the header row's sort menu: descending is stored and the list reloads in that order
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.sorting).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the descending item, as a tap would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.descending)); settle()
        assertEquals("DESC", App.instance.settings.sort)
        assertEquals(listOf(4, 3, 2, 1), rows(activity).drop(1).map { it.episodeNumber })

        // Typing Court filters by title. There is no drop(1) here, so while filtering the header
        // row is not in the list.
        activity.findViewById<EditText>(R.id.searchText).setText("Court"); settle()
        assertEquals(listOf("Court of Ash"), rows(activity).map { it.videoTitle })
    }

    @Test
    fun theUploaderAddsADubFromAnEpisodesMenu() {
        // Aiko is the seed's uploader
        val aiko = runBlocking { AppApi.getInstance().login("", "Aiko", "", "google", "g-1001", "test", "35", "d-1", "") }.userModel!!
        // Aiko's token comes from a real server login, so the server accepts her edits.
        PreferenceStore.getInstance().setAuthToken(aiko.authToken)
        PreferenceStore.getInstance().user = aiko
        val activity = start(EpisodeListActivity::class.java, EpisodeListActivity.createIntent(context, 11, 1))
        // episode 3 of season 1 has no dub yet: its menu offers to add one
        val episode = rows(activity).first { it.episodeNumber == 3 }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A 4000px-tall layout gives every row a holder, including episode 3's.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // A long press opens the episode's bottom-sheet menu.
        list.findViewHolderForAdapterPosition(rows(activity).indexOf(episode))!!.itemView.performLongClick()
        // The menu is the ListView inside the material bottom sheet's design_bottom_sheet
        // container.
        val menu = ((ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)!!.getChildAt(0) as ListView)
        // Fires item 1, the add-dub entry, with that item's id.
        menu.performItemClick(null, 1, menu.adapter.getItemId(1))
        settle()
        assertEquals("Episode dub added!", ShadowToast.getTextOfLatestToast())
        // The server's videoDub for that video is now 1.
        assertEquals(1, runBlocking { AppApi.getInstance().getVideo(episode.videoId).data!!.videoDub })
    }

    @Test
    fun movieOpensItsDetail() {
        // the anime's detail stores its movie episodes; the movie screen shows them from there
        start(DetailActivity::class.java, DetailActivity.createIntent(context, 2))
        // Anime 2's detail has already been started and settled. Video 22 should show the anime
        // name in the action bar and the movie title in the title view.
        val movie = start(MovieDetailActivity::class.java, MovieDetailActivity.createIntent(context, 22, "Harbor of Stars: Beacon", ""))
        // Still open, unlike the invalid-id case below, where the screen finishes.
        assertFalse(movie.isFinishing)
        assertEquals("Harbor of Stars", movie.findViewById<TextView>(R.id.actionBarName).text.toString())
        assertEquals("Harbor of Stars: Beacon", movie.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun invalidIdClearsTheLocalRows() {
        // Local rows for anime 999 and its season 9901 are written first; the server has no such
        // anime.
        runBlocking {
            App.database.animeDao().insertAnime(AnimeModel().apply { animeId = 999; title = "Gone" })
            App.database.episodeDao().insertAll(listOf(EpisodeModel().apply { videoId = 99901; animeId = 999; seasonId = 9901 }))
        }
        val activity = start(DetailActivity::class.java, DetailActivity.createIntent(context, 999))
        // The screen finishes when the server rejects the id.
        assertTrue(activity.isFinishing)
        runBlocking {
            // Both the anime row and its season's episodes are gone from the local database.
            assertNull(App.database.animeDao().getAnime(999))
            assertTrue(App.database.episodeDao().getSeasonEpisodesAscending(9901).isEmpty())
        }
    }
}
