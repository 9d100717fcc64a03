/*
 * Wraps a subclass's RecyclerView adapter in a MoPub adapter that inserts native ads, and maps
 * list positions back to the wrapped adapter's items. Until setupAds runs, positions pass through
 * unchanged. The wrapper is destroyed along with the fragment.
 */
package app.latestvideos

import androidx.recyclerview.widget.RecyclerView
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.ViewBinder
import com.snikpik.android.R
import config.AdConfig

abstract class AdRecyclerFragment : BaseFragment() {
    private var adapter: MoPubRecyclerAdapter? = null
    /**
     * Turns a position in the ad-inserted list into the wrapped adapter's item index. With no
     * wrapper yet, the position is returned as given.
     */
    fun toOriginalPosition(position: Int) = adapter?.getOriginalPosition(position) ?: position
    fun setupAds(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        // With server positioning, where the ad slots go is decided by the ad unit's remote
        // settings, not by this code.
        this.adapter = MoPubRecyclerAdapter(requireActivity(), adapter, MoPubNativeAdPositioning.MoPubServerPositioning())
        val viewBinder: ViewBinder = ViewBinder.Builder(R.layout.mopub_native_ad)
            .mainImageId(R.id.native_ad_main_image)
            .iconImageId(R.id.native_ad_icon_image)
            .titleId(R.id.native_ad_title)
            .textId(R.id.native_ad_text)
            .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
            .sponsoredTextId(R.id.native_sponsored_text_view)
            .build()
        this.adapter?.registerAdRenderer(MoPubStaticNativeAdRenderer(viewBinder))
        // The wrapper, not the original adapter, has to be attached, or no ads are shown. loadAds
        // runs only after a renderer is registered.
        recyclerView.adapter = this.adapter // set on this recycler
        this.adapter?.loadAds(AdConfig.nativeAdUnitId())
    }

    override fun onDestroy() {
        adapter?.destroy()
        super.onDestroy()
    }
}
