/*
 * Checks BindingAdapter's loading row and three static binding helpers. The loading view type must
 * resolve to the progress binding, images must load into containers that hold only the image view,
 * and large view counts must be abbreviated.
 */
package app.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.databinding.ProgressBindingBase
import de.hdodenhof.circleimageview.CircleImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.ServerTest
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class BindingAdapterTest : ServerTest() {
    @Test
    fun loadingRowIsBoundThroughTheDataBindingMapper() {
        val adapter = BindingAdapter<String>(com.snikpik.android.R.layout.anime_item, 6)
        adapter.addLoadingItem()
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Uses the view type of position 0, which is the loading row, so this tests what the
        // mapper picks for that type.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        assertTrue(holder.binding is ProgressBindingBase)
    }

    @Test
    fun imagesInContainersWithoutASpinnerAreShownOnceLoaded() {
        val context = RuntimeEnvironment.getApplication()
        // A real 8x8 RGB PNG in the cache dir gives the loaders a local file to decode.
        val picture = File(context.cacheDir, "plain.png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        val image = ImageView(context)
        val avatar = CircleImageView(context)
        BindingAdapterMethods.loadImageWithProgress(FrameLayout(context).apply { addView(image, 8, 8) }, picture.path)
        BindingAdapterMethods.loadAvatarImage(FrameLayout(context).apply { addView(avatar, 8, 8) }, picture.path)
        // Loading finishes later, so the test polls until both views have a drawable.
        waitFor { image.drawable != null && avatar.drawable != null }
    }

    @Test
    fun viewCountsThatRoundToAThousandThousandsShowAsAMillion() {
        val text = TextView(RuntimeEnvironment.getApplication())
        // 999,950 is 999.95 thousand, which rounds to 1000K, so the formatter must roll it over to
        // 1M.
        BindingAdapterMethods.setViewsCount(text, 999_950L)
        assertEquals("1M Views", text.text.toString())
    }
}
