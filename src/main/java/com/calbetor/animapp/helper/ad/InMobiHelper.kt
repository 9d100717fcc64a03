/*
 * Wraps the InMobi SDK for banner and interstitial ads. Each load path first makes sure initSdk
 * has run, then builds an ad object that holds the activity only through a WeakReference. The
 * initialized flag is shared by every entry point and is set before InMobiSdk.init is called, so
 * init is attempted once per process. Banners are attached to a caller's container and destroyed
 * with the activity lifecycle. Interstitials are created and loaded inside the handler constructor
 * and hand the caller's listener to tasks posted on the UI thread.
 */
package com.calbetor.animapp.helper.ad

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.ad.AdSize
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk
import config.AdConfig
import timber.log.Timber
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

object InMobiHelper {

    private const val InMobi_BLOCK_AD_INTER = 1587155869114L
    private const val InMobi_BLOCK_AD_SHOW = 1604790167010L

    /**
     * Set only by initSdk and never reset; every load path reads it to decide whether to call
     * initSdk.
     */
    private var initialized: Boolean = false

    /**
     * Logs the SDK init outcome: a non-null error is logged as an error, and null is logged as
     * success.
     */
    @JvmStatic
    fun onInitResult(e: Error?) {
        if (e != null) {
            Timber.e(e)
        } else {
            Timber.d("inmobi init successfully")
        }
    }

    fun initSdk(activity: WeakReference<AppCompatActivity>) {
        // If the activity has already been collected, the flag stays false so a later call can try
        // again.
        if (!initialized && activity.get() != null) {
            // The flag is set before the SDK call, so a repeated call made while init is running
            // does not start a second init.
            initialized = true
            activity.get()?.let { act ->
                val consent = JSONObject()
                // Any JSONException is logged, and init still goes ahead with the keys put so far.
                try {
                    consent.put("gdpr_consent_available", true)
                    consent.put("gdpr", "0")
                    consent.put("gdpr_consent", "")
                } catch (e: JSONException) {
                    Timber.e(e)
                }

                InMobiSdk.init(act, "YOUR_INMOBI_ACCOUNT_ID", consent, InMobiInitListener.INSTANCE)
            }

        }
    }

    /**
     * The BannerAdInternal instance is not stored here; it stays reachable through the activity
     * lifecycle it registers with.
     */
    fun loadBanner(
        activity: WeakReference<AppCompatActivity>,
        bannerSize: AdSize,
        adContainer: FrameLayout,
        listener: AdListener? = null
    ) {
        if (!initialized) {
            initSdk(activity)
        }
        BannerAdInternal(activity, bannerSize, adContainer, listener)
    }

    internal class BannerAdInternal(
        val activityRef: WeakReference<AppCompatActivity>,
        bannerSize: AdSize,
        adContainer: FrameLayout,
        listener: AdListener?
    ) : LifecycleObserver {
        /**
         * Null when the activity was gone at construction, or after a load failure cleared it;
         * destroy() then does nothing.
         */
        private var banner: InMobiBanner? = null

        init {
            this.banner = activityRef.get()?.let {
                InMobiBanner(it, AdConfig.inMobiBannerId().get())
            }

            // Registering as an observer is what makes destroy() run on ON_DESTROY.
            activityRef.get()?.lifecycle?.addObserver(this)

            // The banner is only added when the activity was still alive to create it
            this.banner?.let {
                // Width is the full screen width from system display metrics, and height is 50dp
                // converted to pixels with the container's context.
                adContainer.addView(
                    it,
                    ViewGroup.LayoutParams(
                        Resources.getSystem().displayMetrics.widthPixels,
                        AppHelper.dpToPx(50f, adContainer.context).toInt()
                    )
                )
                // Sets the banner's automatic refresh interval to 60 seconds.
                it.setRefreshInterval(60)
                it.setListener(object : BannerAdEventListener() {
                    override fun onAdLoadSucceeded(banner: InMobiBanner, info: AdMetaInfo) {
                        // The container update is posted through runOnUiThread, and nothing runs
                        // if the activity has been collected.
                        activityRef.get()?.runOnUiThread(InMobiBannerShowTask(adContainer, listener))
                    }

                    override fun onAdLoadFailed(
                        banner: InMobiBanner,
                        status: InMobiAdRequestStatus
                    ) {
                        activityRef.get()?.runOnUiThread(InMobiBannerHideTask(adContainer, listener))
                        // The failed banner is removed from the container, so it stops refreshing.
                        this@BannerAdInternal.banner = null
                        banner.destroy()
                    }
                })
                // Loading starts only after the listener is set, so no load callback is missed.
                it.load()
            }
        }

        object BannerAdListener {
            @JvmStatic
            fun notifyLoaded(adContainer: FrameLayout, listener: AdListener?) {
                // The container is made visible before the listener is notified.
                adContainer.visibility = View.VISIBLE
                listener?.onAdSuccess()
            }

            @JvmStatic
            fun notifyFailed(adContainer: FrameLayout, listener: AdListener?) {
                adContainer.removeAllViews()
                listener?.onAdLoaded()
            }
        }

        /**
         * Because a failed load clears banner, a banner that was already destroyed is not
         * destroyed a second time here.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroy() {
            banner?.destroy()
        }
    }

    /**
     * The SDK is still initialised if needed, inside the InterstitialHandler constructor.
     */
    fun loadInterstitial(activity: WeakReference<AppCompatActivity>, listener: AdListener?) {
        InterstitialHandler(activity, false, listener)
    }

    fun loadInterstitialAndShow(activity: WeakReference<AppCompatActivity>, listener: AdListener?) {
        if (!initialized) {
            initSdk(activity)
        }
        InterstitialHandler(activity, true, listener)
    }

    internal class InterstitialHandler(
        activity: WeakReference<AppCompatActivity>,
        showAfterLoad: Boolean,
        listener: AdListener?
    ) {
        init {
            Timber.d("InterstitialAd")
            if (!initialized) {
                initSdk(activity)
            }
            activity.get()?.let {
                // showAfterLoad only chooses which placement id is passed to the SDK. The
                // interstitial object is not kept after load() is called.
                InMobiInterstitial(
                    it, if (showAfterLoad) InMobi_BLOCK_AD_SHOW else InMobi_BLOCK_AD_INTER,
                    object : InterstitialAdEventListener() {
                        override fun onAdLoadSucceeded(
                            interstitial: InMobiInterstitial,
                            info: AdMetaInfo
                        ) {
                            // The ad is shown as soon as it loads, whatever showAfterLoad was.
                            interstitial.show()
                            it.runOnUiThread(InMobiInterstitialHideTask(listener))
                        }

                        override fun onAdLoadFailed(
                            interstitial: InMobiInterstitial,
                            status: InMobiAdRequestStatus
                        ) {
                            it.runOnUiThread(InMobiInterstitialShowTask(listener))
                        }
                    }
                ).load()
            }
        }

        object InterstitialListener2 {
            @JvmStatic
            fun notifyLoaded(listener: AdListener?) {
                // Forwards the event to the caller's listener; a null listener is ignored.
                listener?.onAdSuccess()
            }

            @JvmStatic
            fun notifyFailed(listener: AdListener?) {
                listener?.onAdLoaded()
            }
        }
    }
}
