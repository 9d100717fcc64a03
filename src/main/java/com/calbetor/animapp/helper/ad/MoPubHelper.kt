/*
 * Wraps the MoPub SDK to show banner, interstitial and rewarded ads for an activity held through a
 * WeakReference. Each public show method goes through showWhenReady, which starts SDK
 * initialization once, then polls the shared ready flag until onSdkInitialized sets it, and only
 * then builds the ad. The banner and interstitial wrappers register as lifecycle observers so
 * their SDK objects are destroyed with the activity. Each also keeps a finished flag so its
 * listener hears only one outcome. Results reach the UI thread through posted task objects, and
 * the give-up paths shown here report through onAdLoaded, the callback the failure helpers call.
 */
package com.calbetor.animapp.helper.ad

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calbetor.animapp.model.ad.AdSize
import com.mopub.common.MoPub
import com.mopub.common.MoPubReward
import com.mopub.common.SdkConfiguration
import com.mopub.common.logging.MoPubLog
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubRewardedAdListener
import com.mopub.mobileads.MoPubRewardedAds
import com.mopub.mobileads.MoPubView
import config.AdUnitIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference

object MoPubHelper {

    /**
     * Set as soon as initialization is requested, before the SDK answers, and never reset, so
     * initSdk starts initialization at most once per process.
     */
    private var sdkInitialized = false
    /**
     * Becomes true only through onSdkInitialized and is never reset; showWhenReady polls it.
     */
    private var ready = false

    /**
     * BANNER fills the view, while LARGE and RECTANGLE use the fixed 90 and 250 heights. The when
     * is an expression, so a new AdSize value will not compile until it is mapped here.
     */
    private fun toMoPubAdSize(size: AdSize): MoPubView.MoPubAdSize {
        return when (size) {
            AdSize.BANNER -> MoPubView.MoPubAdSize.MATCH_VIEW
            AdSize.LARGE -> MoPubView.MoPubAdSize.HEIGHT_90
            AdSize.RECTANGLE -> MoPubView.MoPubAdSize.HEIGHT_250
        }
    }

    // Retries every 3 seconds until the SDK reports it is ready, giving up after a few attempts.
    private fun showWhenReady(
            activity: WeakReference<AppCompatActivity>, listener: AdListener? = null, attempt: Int = 0,
            function: () -> Unit,
    ) {
        // Initialization is started on the first call even though readiness is checked separately,
        // so the poll below has something to wait for.
        if (!sdkInitialized) {
            initSdk(activity)
        }
        if (!ready) {
            // Attempts 0 through 4 each schedule a retry, so an SDK that never becomes ready is
            // waited on five times, 15 seconds in all, and attempt 5 gives up.
            if (attempt <= 4) {
               // The coroutine runs on the main thread, so the deferred ad creation also happens
               // there, and only the weak activity reference is captured.
               GlobalScope.launch(Dispatchers.Main) {
                   delay(3000)
                   showWhenReady(activity, listener, attempt + 1, function)
               }
            } else {
                // Giving up reports through onAdLoaded, the same callback the failure helpers use,
                // and function is never run.
                listener?.onAdLoaded()
            }
        } else {
            function.invoke()
        }
    }
    
    /**
     * Loads the rewarded unit and shows it from the load-success callback, so showing always waits
     * for a completed load.
     */
    private fun showRewardVideo(activity: WeakReference<AppCompatActivity>, listener: AdListener?) {
        Timber.d("showRewardVideo")
        if (!sdkInitialized) {
            initSdk(activity)
        }
        // The listener is set on the process-wide MoPubRewardedAds, so each call replaces the one
        // from an earlier call. It is set before loadRewardedAd so that no load callback is
        // missed.
        MoPubRewardedAds.setRewardedAdListener(
                object : MoPubRewardedAdListener {
                    override fun onRewardedAdLoadSuccess(adUnitId: String?) {
                        MoPubRewardedAds.showRewardedAd(AdUnitIds.rewardedAdUnitId())
                    }

                    override fun onRewardedAdLoadFailure(adUnitId: String?, errorCode: MoPubErrorCode?) {
                        // Load failure and show error post the same MoPubStartTask, while a
                        // started ad posts MoPubStopTask. Each is skipped if the activity has
                        // already been collected.
                        activity.get()?.runOnUiThread(MoPubStartTask(listener))
                    }

                    override fun onRewardedAdStarted(adUnitId: String) {
                        activity.get()?.runOnUiThread(MoPubStopTask(listener))
                    }

                    override fun onRewardedAdShowError(adUnitId: String, errorCode: MoPubErrorCode) {
                        activity.get()?.runOnUiThread(MoPubStartTask(listener))
                    }

                    override fun onRewardedAdCompleted(adUnitIds: MutableSet<String>, reward: MoPubReward) {
                    }

                    override fun onRewardedAdClosed(adUnitId: String) {
                    }

                    override fun onRewardedAdClicked(adUnitId: String) {
                    }
                })
        MoPubRewardedAds.loadRewardedAd(AdUnitIds.rewardedAdUnitId())
    }

    /**
     * Static entry points that map outcomes to AdListener: failure is reported as onAdLoaded and
     * success as onAdSuccess.
     */
    object RewardedAdListener {
        @JvmStatic
        fun callFailure(listener: AdListener?) {
            listener?.onAdLoaded()
        }

        @JvmStatic
        fun callSuccess(listener: AdListener?) {
            listener?.onAdSuccess()
        }
    }

    @JvmStatic
    fun onSdkInitialized() {
        ready = true
    }

    /**
     * If the activity is already gone, this returns before setting sdkInitialized, so a later call
     * can still start initialization. The banner ad unit id doubles as the configuration's id, and
     * SDK logging is switched off.
     */
    fun initSdk(activity: WeakReference<AppCompatActivity>) {
        if (!sdkInitialized) {
            val activityLocal = activity.get() ?: return
            sdkInitialized = true
            val sdkConfiguration = SdkConfiguration
                    .Builder(AdUnitIds.bannerAdUnitId())
                    .withLogLevel(MoPubLog.LogLevel.NONE)
                    .build()

            // Completion is reported to MoPubInitListener.INSTANCE, and ready stays false until
            // onSdkInitialized is called.
            MoPub.initializeSdk(activityLocal, sdkConfiguration, MoPubInitListener.INSTANCE)
        }
    }

    /**
     * Constructing an instance creates, attaches and loads the banner at once; nothing else has to
     * be called.
     */
    internal class BannerAdInternal(
            val activity: WeakReference<AppCompatActivity>,
            bannerSize: AdSize,
            adContainer: FrameLayout, listener: AdListener?
    ) : LifecycleObserver {
        private var bannerView: MoPubView? = null
        /**
         * Guards the listener so only the first of loaded or failed is reported, even if the view
         * reports again on later loads.
         */
        private var finished = false

        init {
            // A collected activity leaves bannerView null, which sends the flow to the onAdLoaded
            // branch below.
            bannerView = activity.get()?.let { MoPubView(it) }
            bannerView?.adSize = toMoPubAdSize(bannerSize)
            // RECTANGLE uses its own ad unit, while BANNER and LARGE share the banner unit and
            // differ only in size.
            bannerView?.setAdUnitId(
                    if (bannerSize == AdSize.RECTANGLE) {
                        AdUnitIds.rectangleAdUnitId()
                    } else {
                        AdUnitIds.bannerAdUnitId()
                    }
            )
            if (bannerView != null) {
                // Inserted at index 0, behind any existing children, at full width and as tall as
                // its content.
                adContainer.addView(
                        bannerView, 0,
                        FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                )
                // The listener is attached before loadAd so the first result is not missed.
                bannerView?.bannerAdListener =
                        object : MoPubView.BannerAdListener {
                            override fun onBannerLoaded(banner: MoPubView) {
                                Timber.d("onBannerAdLoaded")
                                activity.get()?.runOnUiThread(MoPubBannerShowTask(this@BannerAdInternal, listener, adContainer))
                            }

                            override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?) {
                                Timber.d("onBannerFailed")
                                activity.get()?.runOnUiThread(MoPubBannerHideTask(this@BannerAdInternal, listener, adContainer))
                            }

                            override fun onBannerClicked(banner: MoPubView?) {
                            }

                            override fun onBannerExpanded(banner: MoPubView?) {
                            }

                            override fun onBannerCollapsed(banner: MoPubView?) {
                            }
                        }
                Timber.d("loadBanner")
                // Registering with the activity lifecycle lets ON_DESTROY destroy the view.
                activity.get()?.lifecycle?.addObserver(this)
                bannerView?.loadAd()
            } else {
                listener?.onAdLoaded()
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            bannerView?.destroy()
        }

        object BannerListener2 {
            @JvmStatic
            fun showBannerOnUi(bannerAd: BannerAdInternal, listener: AdListener?, adContainer: FrameLayout) {
                // A failure to change visibility is swallowed so that the listener is still
                // notified.
                runCatching {
                    adContainer.visibility = View.VISIBLE
                }
                if (!bannerAd.finished) {
                    bannerAd.finished = true
                    listener?.onAdSuccess()
                }
            }

            @JvmStatic
            fun removeBannerOnUi(bannerAd: BannerAdInternal, listener: AdListener?, adContainer: FrameLayout) {
                runCatching {
                    // Clears every child of the container, including the banner view added in
                    // init.
                    adContainer.removeAllViews()
                }
                if (!bannerAd.finished) {
                    bannerAd.finished = true
                    listener?.onAdLoaded()
                }
            }
        }
    }

    internal class InterstitialAdInternal(
            val activity: WeakReference<AppCompatActivity>, listener: AdListener?,
    ) : LifecycleObserver {
        /**
         * Kotlin runs property initializers and init blocks in declaration order, so this is ready
         * before the init block. It is null if the activity is already gone, and then every ?.
         * call below does nothing.
         */
        private val interstitialAd: MoPubInterstitial? =
                activity.get()?.let { MoPubInterstitial(it, AdUnitIds.interstitialAdUnitId()) }
        /**
         * Makes shown and failed mutually exclusive, so whichever arrives first is the only one
         * posted.
         */
        private var finished = false

        init {
            Timber.d("InterstitialAd")
            if (!sdkInitialized) {
                initSdk(activity)
            }
            activity.get()?.lifecycle?.addObserver(this)
            interstitialAd?.interstitialAdListener =
                    object : MoPubInterstitial.InterstitialAdListener {
                        override fun onInterstitialFailed(
                                interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?,
                        ) {
                            Timber.d("onInterstitialFailed: " + errorCode?.name)
                            if (!finished) {
                                finished = true
                                activity.get()?.runOnUiThread(MoPubInterstitialHideTask(listener))
                            }
                        }

                        override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
                        }

                        override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
                        }

                        override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
                            Timber.d("onInterstitialLoaded")
                            // The ad is shown as soon as it loads, and success is reported only
                            // from onInterstitialShown.
                            interstitial?.show()
                        }

                        override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
                            if (!finished) {
                                finished = true
                                activity.get()?.runOnUiThread(MoPubInterstitialShowTask(listener))
                            }
                        }
                    }

            interstitialAd?.load()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            interstitialAd?.destroy()
        }

        object InterstitialListener2 {
            @JvmStatic
            fun callSuccess(listener: AdListener?) {
                listener?.onAdSuccess()
            }

            @JvmStatic
            fun callFailure(listener: AdListener?) {
                listener?.onAdLoaded()
            }
        }
    }

    /**
     * All three public entry points defer ad creation through showWhenReady, so nothing is
     * requested from MoPub until the SDK is ready or the wait has run out.
     */
    fun showRewardAd(activity: WeakReference<AppCompatActivity>, listener: AdListener?) {
        showWhenReady(activity, listener) {
            showRewardVideo(activity, listener)
        }
    }

    fun showBanner(activity: WeakReference<AppCompatActivity>, bannerSize: AdSize, adContainer: FrameLayout, listener: AdListener?) {
        showWhenReady(activity, listener) {
            BannerAdInternal(activity, bannerSize, adContainer, listener)
        }
    }

    fun showInterstitial(activity: WeakReference<AppCompatActivity>, listener: AdListener?) {
        showWhenReady(activity, listener) {
            InterstitialAdInternal(activity, listener)
        }
    }
}
