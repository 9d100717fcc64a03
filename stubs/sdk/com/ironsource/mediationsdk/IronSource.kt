package com.ironsource.mediationsdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

/**
 * Stand-in for the ironSource mediation SDK (not served): only the members the app calls. It has
 * no ad network behind it, so every load answers "no fill" through the listener, as the real SDK
 * does when nothing is there; [requests] records what was asked for.
 */
object IronSource {
    enum class AD_UNIT { INTERSTITIAL, REWARDED_VIDEO, BANNER }

    @JvmStatic val requests = mutableListOf<String>()
    private var interstitialListener: InterstitialListener? = null
    private var rewardedVideoListener: RewardedVideoListener? = null
    private val noFill get() = IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show")

    @JvmStatic fun init(activity: Activity, appKey: String, vararg adUnits: AD_UNIT) {}
    @JvmStatic fun onPause(activity: Activity) {}
    @JvmStatic fun onResume(activity: Activity) {}

    @JvmStatic fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity, size)
    @JvmStatic fun loadBanner(banner: IronSourceBannerLayout?) {
        requests.add("banner")
        Handler(Looper.getMainLooper()).post { banner?.bannerListener?.onBannerAdLoadFailed(noFill) }
    }
    @JvmStatic fun destroyBanner(banner: IronSourceBannerLayout?) { banner?.isDestroyed = true }

    @JvmStatic fun setInterstitialListener(listener: InterstitialListener?) { interstitialListener = listener }
    @JvmStatic fun loadInterstitial() {
        requests.add("interstitial")
        Handler(Looper.getMainLooper()).post { interstitialListener?.onInterstitialAdLoadFailed(noFill) }
    }
    @JvmStatic fun showInterstitial() { interstitialListener?.onInterstitialAdShowFailed(noFill) }

    @JvmStatic fun setRewardedVideoListener(listener: RewardedVideoListener?) { rewardedVideoListener = listener }
    @JvmStatic fun isRewardedVideoAvailable() = false
    @JvmStatic fun showRewardedVideo() { rewardedVideoListener?.onRewardedVideoAdShowFailed(noFill) }
}
