package config

import com.calbetor.animapp.App
import com.snikpik.android.R
import java.util.function.Supplier

/**
 * InMobi placement and MoPub native ad unit ids, read from res/values/ads.xml.
 */
object AdConfig {
    fun inMobiBannerId(): Supplier<Long> =
        Supplier { App.getInstance().getString(R.string.inmobi_banner_placement_id).toLong() }

    fun nativeAdUnitId(): String = App.getInstance().getString(R.string.mopub_native_ad_unit_id)
}
