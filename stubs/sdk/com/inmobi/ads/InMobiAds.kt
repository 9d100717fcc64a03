package com.inmobi.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.ads.listeners.InterstitialAdEventListener

// Stand-ins for the InMobi SDK's ad classes (not served): only the members the app calls. No ad
// network is behind them, so a load answers onAdLoadFailed with NO_FILL; `requests` records the
// placements asked for.

class AdMetaInfo(val creativeID: String?)

class InMobiAdRequestStatus(val statusCode: StatusCode, val message: String?) {
    enum class StatusCode { NO_FILL, NETWORK_UNREACHABLE, INTERNAL_ERROR }
}

internal val noFill get() = InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL, "No fill")

class InMobiBanner(context: Context, val placementId: Long) : RelativeLayout(context) {
    private var listener: BannerAdEventListener? = null
    fun setRefreshInterval(seconds: Int) {}
    fun setListener(listener: BannerAdEventListener?) { this.listener = listener }
    fun load() {
        InMobiInterstitial.requests.add(placementId)
        Handler(Looper.getMainLooper()).post { listener?.onAdLoadFailed(this, noFill) }
    }
    fun destroy() { listener = null }
}

class InMobiInterstitial(context: Context, val placementId: Long, private val listener: InterstitialAdEventListener) {
    fun load() {
        requests.add(placementId)
        Handler(Looper.getMainLooper()).post { listener.onAdLoadFailed(this, noFill) }
    }
    fun isReady() = false
    fun show() {}

    companion object {
        @JvmStatic val requests = mutableListOf<Long>()
    }
}
