package app.adapter

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.calbetor.animapp.activities.DetailActivity
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.DownloaderModel
import com.calbetor.animapp.model.UpcomingModel
import com.snikpik.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The adapters' row listener classes, as each adapter registers them. */
@RunWith(RobolectricTestRunner::class)
class AdapterListenersTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun bindingAdapterRowClickAndLongClickReachTheListeners() {
        val adapter = BindingAdapter<AnimeModel>(R.layout.anime_item, 6)
        val anime = AnimeModel()
        adapter.addItem(anime)
        var clicked: AnimeModel? = null
        var longClickedPosition = -2
        adapter.setOnItemClickListener { item, _ -> clicked = item }
        adapter.setOnItemLongClickListener { _, position -> longClickedPosition = position }
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        holder.itemView.performClick()
        // Not attached to a RecyclerView, so the holder has no adapter position.
        assertTrue(holder.itemView.performLongClick())
        assertSame(anime, clicked)
        assertEquals(-1, longClickedPosition)
    }

    @Test
    fun upcomingMovieRowShowsMovieLabelAndOpensDetail() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = UpcomingAdapter(activity)
        adapter.addItem(UpcomingModel().apply { animeId = 7; upcomingVideoType = 2 })
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        assertEquals(context.getString(R.string.movie), holder.itemView.findViewById<TextView>(R.id.typeText).text.toString())
        holder.itemView.performClick()
        assertEquals(DetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun downloadRowWithoutFetchItemToastsOnAction() {
        val adapter = DownloadingAdapter(context)
        adapter.setItems(listOf(DownloaderModel().apply { videoType = "sub" }))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        holder.binding.actionButton.performClick()
        assertEquals("Unable to download removed. Please download it again!", ShadowToast.getTextOfLatestToast())
    }
}
