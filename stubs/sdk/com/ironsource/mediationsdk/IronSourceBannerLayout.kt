package com.ironsource.mediationsdk

import android.app.Activity
import android.widget.FrameLayout
import com.ironsource.mediationsdk.sdk.BannerListener

/** Stand-in for the ironSource SDK's banner view (not served): an empty frame. */
class IronSourceBannerLayout(activity: Activity, val size: ISBannerSize) : FrameLayout(activity) {
    var isDestroyed = false
        internal set
    var bannerListener: BannerListener? = null
        private set

    fun setBannerListener(listener: BannerListener?) { bannerListener = listener }
}
