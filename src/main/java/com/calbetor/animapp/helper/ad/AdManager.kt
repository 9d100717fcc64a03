/*
 * Routes banner, interstitial and rewarded requests through a chain of ad helpers, where each
 * listener's onAdLoaded passes the request on to the next helper. Banners go from ISHelper to
 * MoPubHelper to InMobiHelper. Interstitials go from ISHelper to MoPubHelper to InMobiHelper to
 * FleekAdHelper. Rewarded requests go from ISHelper to MoPubHelper to InMobiHelper, then restart
 * the interstitial chain. Each onAdSuccess in the interstitial chain stamps the ad timer through
 * PreferenceStore unless skipAdTimer is set.
 */
package com.calbetor.animapp.helper.ad

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.ad.AdSize
import java.lang.ref.WeakReference
import timber.log.Timber
import app.billing.PreferenceStore

object AdManager {

    fun initialize(appContext: Context) {
        // Nothing to set up here.
    }

    /**
     * Returns false whenever premium is inactive in release mode; otherwise ads are on only if the
     * config is not restricted and App.isAllowed() is false. Example: premium active, not
     * restricted, isAllowed false gives true.
     */
    inline val isAdEnabled
        get() = if (!App.isPremiumActive && App.appConfig.releaseMode) false
        else !(App.appConfig.isAdRestricted || App.isAllowed())

    /**
     * Needs strictly more than adInterval minutes since the stored timer: with adInterval 30, 30
     * minutes elapsed gives false and 31 gives true.
     */
    inline val shouldShowInterstitial
        get() = isAdEnabled && AppHelper.minutesSince(App.instance.settings.getAdTimer()) > App.appConfig.adInterval

    /**
     * Only initializes MoPubHelper's SDK; it requests no banner itself.
     */
    fun preloadBanner(activity: WeakReference<AppCompatActivity>) {
        MoPubHelper.initSdk(activity)
    }

    fun showBanner(
        tag: String,
        activity: WeakReference<AppCompatActivity>,
        bannerSize: AdSize,
        adContainer: FrameLayout,
    ) {
        // The tag reaches only this first request; the MoPub and InMobi steps get just the
        // activity, size and container.
        ISHelper.requestBanner(tag, activity, bannerSize, adContainer, BannerListener2(activity, bannerSize, adContainer))
    }

    fun showMoPubBanner(
        activity: WeakReference<AppCompatActivity>,
        bannerSize: AdSize,
        adContainer: FrameLayout,
    ) {
        MoPubHelper.showBanner(activity, bannerSize, adContainer, InMobiBannerListener(activity, bannerSize, adContainer))
    }

    fun showInterstitial(activity: WeakReference<AppCompatActivity>) {
        Timber.d("showInterstitial")
        // Does not check shouldShowInterstitial, and always passes skipAdTimer false, so a shown
        // ad stamps the timer.
        loadInterstitial(activity, false)
    }

    /**
     * In the shown code, only RewardedRetryListener passes skipAdTimer true, so an interstitial
     * shown in place of a rewarded ad leaves the timer alone.
     */
    private fun loadInterstitial(
        activity: WeakReference<AppCompatActivity>,
        skipAdTimer: Boolean = false,
    ) {
        ISHelper.requestInterstitial(activity, InterstitialListener2(skipAdTimer, activity))
    }

    fun showRewardedAd(activity: WeakReference<AppCompatActivity>) {
        ISHelper.showRewardedVideo(activity, RewardedListener(activity))
    }

    /* Listeners */

    private class BannerListener2(
        private val activity: WeakReference<AppCompatActivity>,
        private val bannerSize: AdSize,
        private val adContainer: FrameLayout,
    ) : AdListener {
        override fun onAdSuccess() {}
        override fun onAdLoaded() {
            showMoPubBanner(activity, bannerSize, adContainer)
        }
    }

    private class InMobiBannerListener(
        private val activity: WeakReference<AppCompatActivity>,
        private val bannerSize: AdSize,
        private val adContainer: FrameLayout,
    ) : AdListener {
        override fun onAdSuccess() {}
        /**
         * Last banner step, which loads the banner into the same container.
         */
        override fun onAdLoaded() {
            InMobiHelper.loadBanner(activity, bannerSize, adContainer)
        }
    }

    private class InterstitialListener2(
        private val skipAdTimer: Boolean,
        private val activity: WeakReference<AppCompatActivity>,
    ) : AdListener {
        override fun onAdSuccess() {
            Timber.d("onAdSuccess")
            if (!skipAdTimer) {
                PreferenceStore.getInstance().setAdTimer()
            }
        }

        override fun onAdLoaded() {
            MoPubHelper.showInterstitial(activity, InterstitialFallbackListener(skipAdTimer, activity))
        }

        /**
         * Each nested listener receives the same skipAdTimer, so the flag set by loadInterstitial
         * reaches every fallback.
         */
        private class InterstitialFallbackListener(
            private val skipAdTimer: Boolean,
            private val activity: WeakReference<AppCompatActivity>,
        ) : AdListener {
            override fun onAdSuccess() {
                Timber.d("onAdSuccess")
                if (!skipAdTimer) {
                    PreferenceStore.getInstance().setAdTimer()
                }
            }

            override fun onAdLoaded() {
                Timber.d("onAdFailed")
                InMobiHelper.loadInterstitial(activity, InterstitialRetryListener(skipAdTimer, activity))
            }

            private class InterstitialRetryListener(
                private val skipAdTimer: Boolean,
                private val activity: WeakReference<AppCompatActivity>,
            ) : AdListener {
                override fun onAdSuccess() {
                    if (!skipAdTimer) {
                        PreferenceStore.getInstance().setAdTimer()
                    }
                }

                override fun onAdLoaded() {
                    // A new FleekAdHelper is built on each call, and the timer is stamped only
                    // when showNextAd returns true.
                    if (FleekAdHelper(activity).showNextAd()) {
                        if (!skipAdTimer) {
                            PreferenceStore.getInstance().setAdTimer()
                        }
                    }
                }
            }
        }
    }

    private class RewardedListener(
        private val activity: WeakReference<AppCompatActivity>,
    ) : AdListener {
        override fun onAdSuccess() {}
        override fun onAdLoaded() {
            MoPubHelper.showRewardAd(activity, RewardedFallbackListener(activity))
        }

        private class RewardedFallbackListener(
            private val activity: WeakReference<AppCompatActivity>,
        ) : AdListener {
            override fun onAdSuccess() {}
            override fun onAdLoaded() {
                Timber.d("onAdFailed")
                InMobiHelper.loadInterstitialAndShow(activity, RewardedRetryListener(activity))
            }

            private class RewardedRetryListener(
                private val activity: WeakReference<AppCompatActivity>,
            ) : AdListener {
                override fun onAdSuccess() {}
                override fun onAdLoaded() {
                    // Ends the rewarded chain by running the full interstitial chain, which never
                    // returns to the rewarded path, so this cannot loop.
                    loadInterstitial(activity, true)
                }
            }
        }
    }

}
