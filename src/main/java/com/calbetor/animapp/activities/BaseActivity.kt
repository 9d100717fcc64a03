/*
 * Shows and hides a loading overlay inside a caller-supplied ViewGroup, and forwards activity
 * results to a callback supplied per launch. showLoader and hideLoader both run their view work in
 * lifecycleScope coroutines. showLoader inflates loader_layout into the layout the first time and
 * only makes it visible again after that. The color animator it starts is kept in loaderAnimator
 * so that the next show or hide can cancel it. The loaderShowing flag is written by both methods
 * and read by ShowLoaderJob.onLoaderClick. startForResult stores a callback before launching, and
 * deliverResult later passes a result to whichever callback was stored last.
 */
package com.calbetor.animapp.activities

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Intent
import android.text.TextUtils
import android.util.Property
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.listeners.ResultHostResultHandler
import com.calbetor.animapp.App
import com.snikpik.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

open class BaseActivity : AppCompatActivity() {
    /**
     * When false, a tap on the overlay leaves it in place, because onLoaderClick checks this flag;
     * hideLoader resets it to true.
     */
    private var loaderShowing: Boolean = true

    private var loaderAnimator: ObjectAnimator? = null

    /**
     * Only one callback is held; a second startForResult before the first result arrives replaces
     * it.
     */
    private var callback: ActivityResultCallback<ActivityResult>? = null

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity reaches STARTED, which registerForActivityResult requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHostResultHandler(this) as ActivityResultCallback<ActivityResult>)

    fun showLoader(
        layout: ViewGroup,
        loaderText: String,
        showing: Boolean = true,
        title: String = "Processing"
    ) {
        // The coroutine is tied to the activity lifecycle and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            if (!isFinishing) {
                window.statusBarColor = ContextCompat.getColor(this@BaseActivity, R.color.colorBlack)

                loaderShowing = showing
                hideKeyboard()

                var loaderText1: TextView? = layout.findViewById(R.id.loaderText)
                // A missing loaderText view means the overlay was never inflated into this layout,
                // so it is inflated and attached to layout; otherwise the existing overlay is made
                // visible again.
                if (loaderText1 == null) {
                    val inflater =
                        LayoutInflater.from(this@BaseActivity)
                    inflater.inflate(R.layout.loader_layout, layout)
                    loaderText1 = layout.findViewById(R.id.loaderText)
                } else {
                    val loader = layout.findViewById<RelativeLayout>(R.id.loader)
                    if (loader != null) loader.visibility = View.VISIBLE
                }
                val loader = layout.findViewById<View>(R.id.loader)
                // Tapping the overlay dismisses it only while it is marked as showing
                loader.setOnClickListener(ServerListClickListener(this@BaseActivity, layout))

                if (loaderText1 != null) {
                    // With a single target value, the animator reads the start color through
                    // TextColorProperty.get, so each cycle goes from the current text color to
                    // orange.
                    val anim: ObjectAnimator = ObjectAnimator.ofInt(
                        loaderText1,
                        TextColorProperty(
                            java.lang.Integer.TYPE,

                            ),
                        ContextCompat.getColor(this@BaseActivity, R.color.colorOrange)
                    )
                    anim.duration = 1000
                    // ArgbEvaluator blends each color channel separately; plain int interpolation
                    // would step through unrelated colors.
                    anim.setEvaluator(ArgbEvaluator())
                    anim.interpolator = DecelerateInterpolator(2F)
                    anim.repeatCount = ObjectAnimator.INFINITE
                    // Cancels any animator left from an earlier showLoader call so that two
                    // infinite animators do not drive the same text color.
                    loaderAnimator?.cancel()
                    loaderAnimator = anim
                    anim.start()
                    loaderText1.text = title
                }

                val mainTextView = layout.findViewById<TextView>(R.id.messageText)

                if (mainTextView != null) {
                    // isEmpty is true for both null and "", and both cases clear the message.
                    if (TextUtils.isEmpty(loaderText)) {
                        mainTextView.text = ""
                    } else {
                        mainTextView.text = loaderText
                    }
                }
            }
        }
    }

    fun hideLoader(layout: ViewGroup) {
        lifecycleScope.launch {
            loaderShowing = true

            // The restored status bar color depends on the app-wide feature flag, replacing the
            // black set by showLoader.
            if (App.instance.isFeatureEnabled) {
                window.statusBarColor =
                    ContextCompat.getColor(this@BaseActivity, R.color.colorThemeBlack)
            } else {
                window.statusBarColor = ContextCompat.getColor(this@BaseActivity, R.color.colorThemeDarkRed)
            }

            val loaderLayout = layout.findViewById<RelativeLayout>(R.id.loader)
            val loaderText = layout.findViewById<TextView>(R.id.messageText)
            val loaderDrawable = layout.findViewById<TextView>(R.id.loaderText)
            loaderLayout?.visibility = View.GONE
            loaderText?.text = ""
            // This clears only a View Animation; the color ObjectAnimator is stopped by the cancel
            // below.
            loaderDrawable?.animation = null
            loaderAnimator?.cancel()
            loaderAnimator = null
        }
    }

    fun startForResult(intent: Intent, callback: ActivityResultCallback<ActivityResult>) {
        this.callback = callback
        activityLauncher.launch(intent)
    }

    // Animates the text color of a TextView
    class TextColorProperty(type: Class<Int>) : Property<TextView, Int>(
        type,
        "colorPrimaryDark"
    ) {
        override fun get(`object`: TextView): Int? {
            return `object`.currentTextColor
        }

        override fun set(`object`: TextView, value: Int?) {
            `object`.setTextColor(value!!)
        }
    }

    private fun hideKeyboard() {
        try {
            val manager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

            // If nothing has focus, currentFocus is null and the resulting exception is swallowed,
            // so the keyboard is simply left as it is.
            manager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (ignored: Exception) {
        }
    }

    object ShowLoaderJob {
        @JvmStatic
        fun onLoaderClick(activity: BaseActivity, layout: ViewGroup, v: View) {
            if (activity.loaderShowing) {
                activity.hideLoader(layout)
            }
        }
    }

    companion object {
        @JvmStatic
        fun deliverResult(host: BaseActivity, result: ActivityResult) {
            // If startForResult has never been called, no callback is stored and the result is
            // dropped.
            host.callback?.onActivityResult(result)
        }

        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
        val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    }
}
