package app.adapter

import android.widget.FrameLayout
import app.databinding.ProgressBindingBase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingAdapterTest {
    @Test
    fun loadingRowIsBoundThroughTheDataBindingMapper() {
        val adapter = BindingAdapter<String>(com.snikpik.android.R.layout.anime_item, 6)
        adapter.addLoadingItem()
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        assertTrue(holder.binding is ProgressBindingBase)
    }
}
