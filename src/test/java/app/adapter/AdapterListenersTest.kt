/*
 * Builds each adapter's holder by hand, with view type 0 and a bare FrameLayout parent, and binds
 * position 0. It then fires clicks on the views and checks what the registered listeners, or the
 * adapter's own fallback, produced.
 */
package app.adapter

import android.app.Activity
import android.widget.FrameLayout
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.DownloaderModel
import com.snikpik.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The adapters' row listener classes, as each adapter registers them. */
@RunWith(RobolectricTestRunner::class)
class AdapterListenersTest {
    /**
     * This is a getter, so the application is fetched from Robolectric on every use.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun bindingAdapterRowClickAndLongClickReachTheListeners() {
        val adapter = BindingAdapter<AnimeModel>(R.layout.anime_item, 6)
        val anime = AnimeModel()
        adapter.addItem(anime)
        var clicked: AnimeModel? = null
        // Starts at -2, a value no position takes, so the check below proves the listener ran and
        // received -1.
        var longClickedPosition = -2
        adapter.setOnItemClickListener { item, _ -> clicked = item }
        adapter.setOnItemLongClickListener { _, position -> longClickedPosition = position }
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        holder.itemView.performClick()
        // Not attached to a RecyclerView, so the holder has no adapter position.
        assertTrue(holder.itemView.performLongClick())
        assertSame(anime, clicked)
        // -1 is RecyclerView.NO_POSITION, passed to the listener unchanged.
        assertEquals(-1, longClickedPosition)
    }

    @Test
    fun downloadRowWithoutFetchItemToastsOnAction() {
        val adapter = DownloadingAdapter(context)
        // Only videoType is set, so the row has nothing to download and its action shows a toast
        // instead.
        adapter.setItems(listOf(DownloaderModel().apply { videoType = "sub" }))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        holder.binding.actionButton.performClick()
        assertEquals("Unable to download removed. Please download it again!", ShadowToast.getTextOfLatestToast())
    }
}
