/*
 * Wraps the IronSource mediation SDK to put banner, interstitial and rewarded video ads into an
 * activity held only through a WeakReference, and reports outcomes to an AdListener. Every path
 * first makes sure initSdk has run once. Each banner request builds a BannerAdInternal that
 * creates an SDK banner layout, puts it in the given container and observes the activity's
 * lifecycle, so pause and resume reach the SDK and a destroyed or stale banner is rebuilt on
 * resume. The banner instances share lastBanner, currentTag and the bannerDestroyed map. SDK
 * callbacks are handed to the UI thread with runOnUiThread and dropped if the activity is gone.
 */
package com.calbetor.animapp.helper.ad

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.ad.AdSize
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import kotlinx.coroutines.delay
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Date

object ISHelper {
    /**
     * Checked by every entry point before initSdk and set only inside initSdk.
     */
    private var initialized = false
    /**
     * The banner layout created most recently by any BannerAdInternal, so the next setup can
     * destroy it first; being weak, this reference alone does not keep the layout reachable.
     */
    private var lastBanner: WeakReference<IronSourceBannerLayout>? = null

    /**
     * As an expression this when must be exhaustive, so a new AdSize value needs a branch here
     * before it compiles.
     */
    private fun AdSize.toInternal(): ISBannerSize {
        return when(this) {
            AdSize.BANNER -> ISBannerSize.BANNER
            AdSize.LARGE -> ISBannerSize.LARGE
            AdSize.RECTANGLE -> ISBannerSize.RECTANGLE
        }
    }

    /**
     * All the work happens in BannerAdInternal's init; the instance is not stored here and gets
     * later events only through its lifecycle observer registration.
     */
    @JvmStatic
    fun showBanner(tag: String, activity: WeakReference<AppCompatActivity>, bannerSize: AdSize, adContainer: FrameLayout, listener: AdListener?) {
        BannerAdInternal(tag, activity, bannerSize, adContainer, listener)
    }

    @JvmStatic
    fun showInterstitial(activity: WeakReference<AppCompatActivity>, listener: AdListener?) {
        InterstitialAdInternal(activity, listener)
    }

    /**
     * When no rewarded video is ready, it falls back to an interstitial; the listener is used only
     * on that fallback path.
     */
    @JvmStatic
    fun showRewardedAd(activity: WeakReference<AppCompatActivity>, listener: AdListener?) {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo()
        } else {
            showInterstitial(activity, listener)
        }
    }

    /**
     * Returns early when already initialized or when the activity has been collected; the flag is
     * set only once an activity exists, so a call that found no activity can succeed later.
     */
    fun initSdk(activity: WeakReference<AppCompatActivity>) {
        val self = this
        if (self.initialized) return
        val selfActivity = activity.get() ?: return

        self.initialized = true

        IronSource.init(selfActivity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER)
    }

    /**
     * Marking every known tag destroyed makes each existing banner rebuild on its next onResume,
     * because onResume returns early only when the flag is false and a banner exists.
     */
    fun requestBanner(tag: String, activity: WeakReference<AppCompatActivity>, bannerSize: AdSize, adContainer: FrameLayout, listener: AdListener?) {
        for ((key, _) in bannerDestroyed) { bannerDestroyed[key] = true }
        activity.get()?.runOnUiThread(ISBannerLoadTask(tag, activity, bannerSize, adContainer, listener))
    }

    fun requestInterstitial(activity: WeakReference<AppCompatActivity>, listener: AdListener?) {
        activity.get()?.runOnUiThread(ISShowTask(activity, listener))
    }

    /**
     * Initializes if needed, then installs a rewarded listener that forwards only the started and
     * show-failed callbacks, then posts the load task; nothing is posted if the activity is gone.
     */
    fun showRewardedVideo(activity: WeakReference<AppCompatActivity>, listener: AdListener?) {
        Timber.d("showRewardVideo")

        if (!initialized) initSdk(activity)

        IronSource.setRewardedVideoListener(object : RewardedVideoListener {
            override fun onRewardedVideoAdOpened() {

            }

            override fun onRewardedVideoAdClosed() {

            }

            override fun onRewardedVideoAvailabilityChanged(available: Boolean) {

            }

            override fun onRewardedVideoAdStarted() {
                activity.get()?.runOnUiThread(ISStartTask(listener))
            }

            override fun onRewardedVideoAdEnded() {

            }

            override fun onRewardedVideoAdRewarded(placement: Placement?) {

            }

            override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
                activity.get()?.runOnUiThread(ISStopTask(listener))
            }

            override fun onRewardedVideoAdClicked(placement: Placement?) {

            }
        })

        activity.get()?.runOnUiThread(ISLoadTask(activity, listener))
    }

    /**
     * Maps rewarded outcomes onto AdListener: start goes to onAdSuccess and failure to onAdLoaded.
     */
    object RewardedVideoListenerAdapter {
        @JvmStatic
        fun notifyStarted(listener: AdListener?) {
            listener?.onAdSuccess()
        }

        @JvmStatic
        fun notifyFailed(listener: AdListener?) {
            listener?.onAdLoaded()
        }
    }

    /**
     * Keyed by banner tag: false after setupBanner, true after destroyBanner or requestBanner; an
     * unknown tag reads null, which onResume treats as destroyed.
     */
    private var bannerDestroyed = mutableMapOf<String, Boolean>()
    /**
     * Tag of the last setupBanner call; onDestroy tears down only when its own tag matches.
     */
    private var currentTag: String? = null

    /**
     * Owns at most one banner layout for its tag and follows the activity's lifecycle to pause,
     * resume and rebuild it.
     */
    internal class BannerAdInternal(val tag: String, val activity: WeakReference<AppCompatActivity>, val bannerSize: AdSize, val adContainer: FrameLayout, val listener: AdListener?) : LifecycleObserver {
        private var banner: IronSourceBannerLayout? = null
        /**
         * Epoch milliseconds of the last setup, compared on resume to age out the banner.
         */
        private var lastLoadTime: Long = 0

        init {
            lastLoadTime = Date().time
            setupBanner()
        }

        /**
         * Returns null once the activity is collected; setupBanner then hides the container and
         * skips loading.
         */
        private fun InternalBanner(): IronSourceBannerLayout? {
            return activity.get()?.let {
                IronSource.createBanner(it, bannerSize.toInternal())
            }
        }
        /**
         * Clearing the field and flagging the tag destroyed is what makes the next onResume
         * rebuild.
         */
        private fun destroyBanner() {
            Timber.d("destroyBanner#$tag")
            banner?.run {
                if (!isDestroyed) IronSource.destroyBanner(banner)
            }
            banner = null
            bannerDestroyed[tag] = true
        }
        private fun setupBanner(reInit: Boolean = false) {
            currentTag = tag
            Timber.d("setupBanner#$tag => reInit: $reInit")
            lastLoadTime = Date().time
            bannerDestroyed[tag] = false
            if (!initialized) initSdk(activity)
            // On a rebuild the observer is removed and added again; a failure in the removal is
            // swallowed so the add still runs.
            if (reInit) runCatching { activity.get()?.lifecycle?.removeObserver(this) }
            activity.get()?.lifecycle?.addObserver(this)
            // Because lastBanner is shared, building a banner for one tag destroys the layout
            // another tag created last; the isDestroyed checks here and in destroyBanner skip a
            // layout the SDK already destroyed.
            if (reInit || banner == null) {
                lastBanner?.get()?.let {
                    Timber.d("destroy lastLoadedBanner")
                    if (!it.isDestroyed) IronSource.destroyBanner(it)
                }
                lastBanner = null
                banner = InternalBanner()
                lastBanner = WeakReference(banner)
            }
            // The container is emptied first so it holds only this banner, full width and
            // wrap-content height.
            if (banner != null) {
                val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                adContainer.removeAllViews()
                adContainer.addView(banner, 0, layoutParams)
            } else {
                adContainer.visibility = View.GONE
            }

            // The listener is set before loadBanner so that callbacks from this load reach it.
            banner?.run {
                setBannerListener(object : BannerListener {
                    override fun onBannerAdClicked() {}

                    override fun onBannerAdLeftApplication() {
                        Timber.d("onBannerAdLeftApplication#${this@BannerAdInternal.tag}")
                    }

                    override fun onBannerAdLoadFailed(error: IronSourceError?) {
                        // Drop the failed banner and notify on the UI thread
                        this@BannerAdInternal.activity.get()?.runOnUiThread(ISBannerStopTask(this@BannerAdInternal))
                    }

                    override fun onBannerAdLoaded() {
                        this@BannerAdInternal.activity.get()?.runOnUiThread(ISBannerStartTask(this@BannerAdInternal))
                    }

                    override fun onBannerAdScreenPresented() {
                    }

                    override fun onBannerAdScreenDismissed() {
                    }
                })
                Timber.d("loadBanner#${this@BannerAdInternal.tag}")
                IronSource.loadBanner(banner)
            }
        }

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            Timber.d("onDestroy#$tag")
            if (currentTag == tag) {
                destroyBanner()
            }
        }

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            Timber.d("onPause#$tag")
            activity.get()?.run {
                IronSource.onPause(this)
            }
        }

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            Timber.d("onResume#$tag: bannerDestroyed: ${bannerDestroyed[tag]}")
            if ((AppHelper.minutesSince(lastLoadTime)) > 20) {
                Timber.d("onResume#$tag: destroyBanner diff more than 20 mins")
                destroyBanner()
            }
            activity.get()?.run {
                IronSource.onResume(this)
            }
            if (bannerDestroyed[tag] == false && banner != null) {
                return
            }

            // Hidden until showAdContainer sets it visible again.
            adContainer.visibility = View.GONE
            setupBanner(true)
        }

        /**
         * Static hooks: success makes the container visible and calls onAdSuccess; failure tears
         * the banner down and calls onAdLoaded.
         */
        object BannerEventListener {
            @JvmStatic
            fun showAdContainer(bannerAd: BannerAdInternal) {
                // Guarded so the listener is still notified if the view update throws.
                runCatching {
                    bannerAd.adContainer.visibility = View.VISIBLE
                }
                bannerAd.listener?.onAdSuccess()
            }

            @JvmStatic
            fun hideAdContainer(bannerAd: BannerAdInternal) {
                // Each teardown step is guarded on its own, so the failure is still delivered if
                // one of them throws.
                runCatching {
                    bannerAd.destroyBanner()
                }
                runCatching {
                    bannerAd.adContainer.removeAllViews()
                }
                bannerAd.listener?.onAdLoaded()
            }
        }
    }

    /**
     * Each construction installs a new interstitial listener and starts a load; the listener is
     * captured only by that callback object.
     */
    internal class InterstitialAdInternal(val activity: WeakReference<AppCompatActivity>, listener: AdListener?) : LifecycleObserver {

        init {
            Timber.d("InterstitialAd")

            val self = this

            if (!initialized) initSdk(activity)

            self.activity.get()?.lifecycle?.addObserver(self)

            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    self.activity.get()?.run {
                        // Waits until the activity is resumed, then 500 ms more, before showing;
                        // lifecycleScope cancels the wait if the activity is destroyed first.
                        lifecycleScope.launchWhenResumed {
                            delay(500)
                            IronSource.showInterstitial()
                        }
                    }
                }

                // Load failure and show failure post the same stop task.
                override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                    self.activity.get()?.runOnUiThread(ISInterstitialStopTask(listener))
                }

                override fun onInterstitialAdOpened() {

                }

                override fun onInterstitialAdClosed() {

                }

                override fun onInterstitialAdShowSucceeded() {
                    self.activity.get()?.runOnUiThread(ISInterstitialStartTask(listener))
                }

                override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                    self.activity.get()?.runOnUiThread(ISInterstitialStopTask(listener))
                }

                override fun onInterstitialAdClicked() {

                }
            })

            // The load starts only after the listener is installed, so the ready callback is
            // received.
            IronSource.loadInterstitial()
        }

        /**
         * Forwards pause and resume to the SDK while the interstitial is in use.
         */
        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            activity.get()?.run {
                IronSource.onPause(this)
            }
        }

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            activity.get()?.run {
                IronSource.onResume(this)
            }
        }

        /**
         * Maps interstitial outcomes onto AdListener: shown goes to onAdSuccess and closed to
         * onAdLoaded.
         */
        object InterstitialEventListener {
            @JvmStatic
            fun notifyShown(listener: AdListener?) {
                listener?.onAdSuccess()
            }

            @JvmStatic
            fun notifyClosed(listener: AdListener?) {
                listener?.onAdLoaded()
            }
        }
    }
}
