/*
 * Picks an in-app ad from a stored list and shows it in a full-screen dialog once its image has
 * loaded. showNextAd reads the list from settings once, then picks an ad. It prefers the first ad
 * whose app is not installed and was not the last one shown; failing that, it picks a random ad
 * from the remaining usable ones. showAd records the time and package, cancels any earlier dialog
 * and builds a new one. That dialog is shown only from ResourceReadyListener when the bitmap
 * arrives. The helper observes the activity lifecycle so the current dialog is cancelled on
 * destroy.
 */
package com.calbetor.animapp.helper.ad

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.billing.isNotNullOrBlank
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.response.AdsResponse
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.snikpik.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Random

class FleekAdHelper(private val activity: WeakReference<AppCompatActivity>) :
    LifecycleObserver {

    /**
     * Dialog from the latest showAd; it is cancelled before being replaced and when the activity
     * is destroyed.
     */
    private var currentDialog: Dialog? = null
    /**
     * Null until the first showNextAd; after that, later changes to the stored ads are not picked
     * up.
     */
    private var fleekAds: List<AdsResponse.FleekAd>? = null

    init {
        // If the activity has already been collected, no observer is added and onDestroy never
        // fires.
        activity.get()?.lifecycle?.addObserver(this)
    }

    /**
     * Sizes the image and shows the dialog only after the bitmap is ready, so the dialog never
     * appears with an empty image.
     */
    class ResourceReadyListener(
        private val reference: WeakReference<AppCompatActivity>,
        private val activity: AppCompatActivity,
        private val imageView: ImageView,
        private val dialog: Dialog
    ) : RequestListener<Bitmap> {
        override fun onLoadFailed(
            exception: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false leaves failure handling to Glide, and the dialog is never shown.
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any?,
            target: Target<Bitmap>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            val width = resource.width
            val height = resource.height

            // If the activity is gone, nothing is shown, but the method still returns false.
            reference.get()?.let {
                GlobalScope.launch(Dispatchers.Main) {
                    val placement = AppHelper.computeArrowPlacement(it, width.toFloat(), height.toFloat())
                    val offset = Math.round(placement.offset)
                    val displayHeight = activity.resources.displayMetrics.heightPixels
                    val layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
                    // An above placement gives the image the full display height with FIT_CENTER.
                    // Otherwise the height is the rounded offset with CENTER_CROP, so an offset of
                    // 412.6 becomes 413 px.
                    if (placement.above) {
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        layoutParams.height = displayHeight
                    } else {
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        layoutParams.height = offset
                    }
                    imageView.setImageBitmap(resource)
                    dialog.window!!.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                    )
                    // Any exception from show, such as a window that is no longer valid, is
                    // swallowed.
                    runCatching {
                        dialog.show()
                    }
                }
            }

            // False lets Glide still deliver the bitmap to its target.
            return false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Errors from cancelling during teardown are ignored.
        runCatching {
            currentDialog?.cancel()
        }
    }

    companion object {
        @JvmStatic
        fun onAdClick(dialog: Dialog, ad: AdsResponse.FleekAd, reference: WeakReference<AppCompatActivity>, view: View) {
            dialog.dismiss()
            // Open the store page for app ads (market first, then web), otherwise the ad link
            if (ad.appPackage.isNotNullOrBlank()) {
                // If no app handles the market scheme, startActivity throws and the web store URL
                // is tried instead. A collected activity throws nothing, so neither URL is opened.
                runCatching {
                    reference.get()?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${ad.appPackage}")
                        )
                    )
                }.onFailure {
                    runCatching {
                        reference.get()?.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=${ad.appPackage}")
                            )
                        )
                    }
                }
            } else {
                if (ad.adLink.isNotNullOrBlank()) {
                    runCatching {
                        reference.get()?.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(ad.adLink)
                            )
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun onCloseClick(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Needs strictly more minutes than the configured interval, so being exactly at the
         * interval returns false.
         */
        fun isLoadIntervalElapsed(): Boolean {
            val lastTimeElapsed = AppHelper.minutesSince(App.instance.settings.getLastAdLoadTime())
            return lastTimeElapsed > App.appConfig.fleekAdLoadTimeInterval
        }
    }

    /**
     * Returns the dialog unshown, or null if the activity is gone. Showing is left to
     * ResourceReadyListener.
     */
    private fun showAdDialog(
        activityReference: WeakReference<AppCompatActivity>,
        ad: AdsResponse.FleekAd
    ): Dialog? {
        val activity = activityReference.get() ?: return null
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_ad, null)
        val closeView = inflate.findViewById<ImageView>(R.id.close)
        val imageView = inflate.findViewById<ImageView>(R.id.image)
        val mDialog = Dialog(activity, R.style.mydialog).also {
            it.setContentView(inflate)
        }
        imageView.setOnClickListener(FleekAdClickListener(mDialog, ad, activityReference))
        closeView.setOnClickListener(FleekAdCloseListener(mDialog))
        AppHelper.loadBitmapInto(
            imageView,
            ad.adImage,
            ResourceReadyListener(activityReference, activity, imageView, mDialog)
        )
        return mDialog
    }

    private fun showAd(ad: AdsResponse.FleekAd) {
        // The time and package are saved before the dialog is built, so they are recorded even if
        // building fails.
        currentDialog?.cancel()
        App.instance.settings.setLastAdLoadTime()
        App.instance.settings.setLastAdPackage(ad.appPackage)
        // If building throws, currentDialog keeps pointing at the cancelled earlier dialog.
        runCatching {
            currentDialog = showAdDialog(activity, ad)
        }
    }

    /**
     * Shows the first ad of a not installed app that was not shown last time,
     * otherwise a random one of the remaining valid ads.
     */
    fun showNextAd(): Boolean {
        if (fleekAds == null) {
            fleekAds = App.instance.settings.getFleekAds()?.let {
                it.toList()
            }
        }
        fleekAds?.let { fleekAds ->
            if (fleekAds.isNotEmpty()) {
                val validAds = ArrayList<AdsResponse.FleekAd>()
                for (ad in fleekAds) {
                    // Ads for installed packages are skipped entirely. The last-shown package only
                    // joins the random pool, and an ad with no package counts only if it has a
                    // link.
                    if (ad.appPackage.isNotNullOrBlank()) {
                        if (!AppHelper.isPackageInstalled(ad.appPackage!!)) {
                            if (ad.appPackage != App.instance.settings.getLastAdPackage()) {
                                showAd(ad)
                                return true
                            } else {
                                validAds.add(ad)
                            }
                        }
                    } else {
                        if (ad.adLink.isNotNullOrBlank()) {
                            validAds.add(ad)
                        }
                    }
                }
                // With A installed, B equal to the last package and C link-only, the pool holds B
                // and C and one of the two is chosen.
                if (validAds.size > 0) {
                    val ad = validAds[Random().nextInt(validAds.size)]
                    showAd(ad)
                    return true
                }
            }
        }
        // Returned when there are no stored ads, the list is empty or no ad qualifies.
        return false
    }
}
