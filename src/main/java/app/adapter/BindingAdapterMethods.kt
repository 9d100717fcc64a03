/*
 * Binding helpers that format counts, durations, dates and episode labels into TextViews, and load
 * remote images into ImageViews through AppHelper.loadDrawableInto with Glide RequestListener
 * callbacks. Most text setters first recolour the view when App.instance.isFeatureEnabled is on,
 * then write the text. The image loaders scan a container's direct children for an ImageView (or
 * CircleImageView) and a ProgressBar. They show and tint the ProgressBar while loading and hide it
 * from the listener callbacks. loadImageWithFallback hands failures to ImageRequestListener, which
 * can post a second load for the fallback URL through a Handler made on the calling thread.
 */
package app.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.EpisodeWallModel
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.snikpik.android.R
import de.hdodenhof.circleimageview.CircleImageView
import app.billing.isNotNullOrBlank
import app.billing.setTimeText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import java.util.Random

object BindingAdapterMethods {
    @JvmStatic
    fun setSecondaryText(textView: TextView, text: String?) {
        // The colour changes only in feature mode; otherwise the view keeps whatever colour it
        // already had.
        if (App.instance.isFeatureEnabled) {
            textView.setTextColor(ContextCompat.getColor(App.instance, R.color.textSecondary))
        }
        textView.text = text
    }

    @JvmStatic
    fun setViewsCount(textView: TextView, count: Long) {
        if (App.instance.isFeatureEnabled) {
            textView.setTextColor(ContextCompat.getColor(App.instance, R.color.textSecondary))
        }
        textView.text = when {
            count == 1L -> "$count " + App.instance.getString(R.string.View)
            // The second test sends counts whose rounded thousands reach 1000 to the millions
            // branch, so they never show as "1000K". For example, if 999,950 / 1000 rounds to
            // 1000.0, it becomes 0.99995 millions, rounded to "1.0", trimmed to "1M Views".
            count >= 1000000L || AppHelper.roundFloat(count.toFloat() / 1000, 1).toDouble() >= 1000.0 -> {
                var str = (0 + (AppHelper.roundFloat(count.toFloat() / 1000000, 1))).toString()
                // Drops the last two characters of a whole-number result, so "12.0" becomes "12"
                // while "1.5" is kept.
                if (str.contains(".0")) str = str.substring(0, str.length - 2)
                "$str" + "M " + App.instance.getString(R.string.Views)
            }
            count >= 1000L -> {
                var str = (0 + (AppHelper.roundFloat(count.toFloat() / 1000, 1))).toString()
                if (str.contains(".0")) str = str.substring(0, str.length - 2)
                "$str" + "K " + App.instance.getString(R.string.Views)
            }
            else -> "$count " + App.instance.getString(R.string.Views)
        }
    }

    @JvmStatic
    fun setPrimaryText(textView: TextView, text: String?) {
        // Both branches set a colour, so the text colour is always chosen explicitly, unlike the
        // secondary-text setter.
        if (App.instance.isFeatureEnabled) {
            textView.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
        } else {
            textView.setTextColor(ContextCompat.getColor(App.instance, R.color.colorTextBlack))
        }
        textView.text = text
    }

    @JvmStatic
    fun setListItemTitle(textView: TextView, text: String?) {
        if (App.instance.isFeatureEnabled) {
            textView.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
        }
        // A 30-character title becomes its first 25 characters plus "...". Null or empty text is
        // assigned unchanged.
        textView.text = if (!text.isNullOrEmpty() && text.length > 25)
            text.substring(0, 25) + "..." else text
    }

    @JvmStatic
    fun setYoutubeTimeAgo(textView: TextView, date: String?) {
        if (App.instance.isFeatureEnabled) {
            textView.setTextColor(ContextCompat.getColor(App.instance.applicationContext, R.color.white))
        }
        // If parsing throws, the error is logged and the view's current text is left as it was. A
        // null or empty date also leaves the text untouched.
        try {
            if (!date.isNullOrEmpty()) {
                val publishedDate = AppHelper.parseIsoDateTime(date)
                textView.setTimeText(publishedDate.time)
            }
        } catch (e: Exception) {
            Timber.tag(com.facebook.login.widget.ProfilePictureView.TAG).d("setYoutubeTimeAgo: %s", e.message)
        }
    }

    @JvmStatic
    fun setLikesCount(textView: TextView, count: Long) {
        if (App.instance.isFeatureEnabled) {
            textView.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
        }
        textView.text = when {
            count == 1L -> "$count " + App.instance.getString(R.string.like)
            // Only the raw count picks the millions branch here; there is no rounded-thousands
            // check like the one in setViewsCount.
            count >= 1000000L -> {
                var str = (0 + (AppHelper.roundFloat(count.toFloat() / 1000000, 1))).toString()
                if (str.contains(".0")) str = str.substring(0, str.length - 2)
                "$str" + "M " + App.instance.getString(R.string.likes)
            }
            count >= 1000L -> {
                var str = (0 + (AppHelper.roundFloat(count.toFloat() / 1000, 1))).toString()
                if (str.contains(".0")) str = str.substring(0, str.length - 2)
                "$str" + "K " + App.instance.getString(R.string.likes)
            }
            else -> "$count " + App.instance.getString(R.string.likes)
        }
    }

    fun loadImageWithFallback(view: ViewGroup, imageUrl: String?, fallbackImageUrl: String?) {
        var imageView: ImageView? = null
        var progressBar: ProgressBar? = null
        // Only direct children are examined. The first ImageView is kept. Each ProgressBar seen
        // before the loop stops replaces the previous one, and the loop stops once both views are
        // found.
        for (i in 0 until view.childCount) {
            when {
                view.getChildAt(i) is ImageView && imageView == null -> imageView = view.getChildAt(i) as ImageView
                view.getChildAt(i) is ProgressBar -> progressBar = view.getChildAt(i) as ProgressBar
            }
            if (imageView != null && progressBar != null) break
        }
        // Without an ImageView there is nothing to load into, so the call does nothing.
        imageView ?: return
        // When both URLs are blank, the image is cleared and the spinner's visibility is not
        // changed.
        if (imageUrl.isNullOrBlank() && fallbackImageUrl.isNullOrBlank()) {
            imageView.setImageBitmap(null)
            return
        }
        progressBar?.apply {
            visibility = View.VISIBLE
            indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(imageView.context, R.color.colorGoogle),
                PorterDuff.Mode.SRC_IN
            )
        }
        // Handler() binds to the looper of the calling thread, so this must run on a thread that
        // has one, such as the main thread used by loadProgressImage.
        val handler = Handler()
        // The primary URL is tried first. If it is blank, the fallback is loaded directly and the
        // listener will not retry.
        AppHelper.loadDrawableInto(
            imageView,
            if (imageUrl.isNullOrBlank()) fallbackImageUrl else imageUrl,
            ImageRequestListener(imageView, progressBar, imageUrl, fallbackImageUrl, handler, imageView)
        )
    }

    // When the primary image fails and both URLs are set, retries with the fallback URL.
    class ImageRequestListener(
        private val imageView: ImageView,
        private val progressBar: ProgressBar?,
        private val imageUrl: String?,
        private val fallbackImageUrl: String?,
        private val handler: Handler,
        private var currentImageView: ImageView?
    ) : RequestListener<Drawable> {

        /**
         * Returning false lets Glide continue its normal failure handling on the target. A retry
         * is posted only when both URLs were set, because with just one URL that one was already
         * tried.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            imageView.setImageDrawable(null)
            progressBar?.visibility = View.GONE
            if (imageUrl.isNotNullOrBlank() && fallbackImageUrl.isNotNullOrBlank()) {
                handler.post(ImageLoadRunnable(imageView, fallbackImageUrl))
            } else {
                currentImageView?.setImageBitmap(null)
            }
            return false
        }

        /**
         * Only hides the spinner; returning false lets Glide set the drawable itself.
         */
        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            progressBar?.visibility = View.GONE
            return false
        }

        companion object {
            @JvmStatic
            fun loadImage(imageView: ImageView, url: String?) = AppHelper.loadDrawableInto(imageView, url, null)
        }
    }

    @JvmStatic
    fun loadProgressImage(view: ViewGroup, item: EpisodeModel) {
        // Runs the load on the main dispatcher, which also gives loadImageWithFallback a
        // main-thread Handler.
        GlobalScope.launch(Dispatchers.Main) {
            loadImageWithFallback(view, item.videoImage, item.animeImage)
        }
    }

    @JvmStatic
    fun loadAvatarImage(view: ViewGroup, imageUrl: String?) {
        var imageView: ImageView? = null
        var progressBar: ProgressBar? = null
        var circleImageView: CircleImageView? = null
        for (i in 0 until view.childCount) {
            when {
                // CircleImageView is a subclass of ImageView, so it must be tested before the
                // plain ImageView branch. A second CircleImageView falls through to that branch
                // and becomes imageView.
                view.getChildAt(i) is CircleImageView && circleImageView == null -> circleImageView = view.getChildAt(i) as CircleImageView
                view.getChildAt(i) is ProgressBar -> progressBar = view.getChildAt(i) as ProgressBar
                view.getChildAt(i) is ImageView && imageView == null -> imageView = view.getChildAt(i) as ImageView
            }
            // The scan stops once a ProgressBar and either kind of image view are found.
            if ((imageView != null && progressBar != null) || (circleImageView != null && progressBar != null)) break
        }
        // With no URL, the spinner is hidden and only the circle view gets the placeholder.
        if (imageUrl.isNullOrEmpty()) {
            progressBar?.visibility = View.GONE
            circleImageView?.setImageResource(R.drawable.comment_placeholder)
            return
        }
        progressBar?.apply {
            visibility = View.VISIBLE
            indeterminateDrawable.setColorFilter(
                App.instance.resources.getColor(R.color.colorGoogle),
                PorterDuff.Mode.SRC_IN
            )
        }
        // If both an ImageView and a CircleImageView were found, each loads the same URL with its
        // own listener.
        imageView?.let { imView ->
            AppHelper.loadDrawableInto(imView, imageUrl, object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    imView.setImageDrawable(null)
                    progressBar?.visibility = View.GONE
                    // On failure, the view is cleared and then shows the comment placeholder
                    // instead of staying empty.
                    imView.setImageResource(R.drawable.comment_placeholder)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    progressBar?.visibility = if (progressBar != null) View.GONE else View.VISIBLE
                    return false
                }
            })
        }
        circleImageView?.let { circle ->
            AppHelper.loadDrawableInto(circle, imageUrl, object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    progressBar?.visibility = View.GONE
                    circle.setImageResource(R.drawable.comment_placeholder)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    progressBar?.visibility = if (progressBar != null) View.GONE else View.VISIBLE
                    return false
                }
            })
        }
    }

    @JvmStatic
    fun loadImageWithProgress(view: ViewGroup, imageUrl: String?) {
        var imageView: ImageView? = null
        var progressBar: ProgressBar? = null
        for (i in 0 until view.childCount) {
            when {
                view.getChildAt(i) is ImageView && imageView == null -> imageView = view.getChildAt(i) as ImageView
                view.getChildAt(i) is ProgressBar -> progressBar = view.getChildAt(i) as ProgressBar
            }
            if (imageView != null && progressBar != null) break
        }
        // Nothing happens when no ImageView child exists. A null or empty URL is still passed to
        // loadDrawableInto.
        imageView?.let { imView ->
            progressBar?.apply {
                visibility = View.VISIBLE
                indeterminateDrawable.setColorFilter(
                    App.instance.resources.getColor(R.color.colorGoogle),
                    PorterDuff.Mode.SRC_IN
                )
            }
            AppHelper.loadDrawableInto(imView, imageUrl, object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    imView.setImageDrawable(null)
                    progressBar?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    progressBar?.visibility = if (progressBar != null) View.GONE else View.VISIBLE
                    return false
                }
            })
        }
    }

    @JvmStatic
    fun loadWallImages(view: ViewGroup, item: EpisodeWallModel?) {
        // A null item leaves the view untouched.
        item ?: return
        loadImageWithFallback(view, item.videoImage, item.animeImage)
    }

    @JvmStatic
    fun bindEpisodeLabel(view: TextView, item: EpisodeModel?) {
        item ?: return
        // Both episode binders use the short "Ep" form.
        setEpisodeLabel(view, item.seasonType, item.seasonNumber, item.episodeNumber, false)
    }

    @JvmStatic
    fun bindWallEpisodeLabel(view: TextView, item: EpisodeWallModel?) {
        item ?: return
        setEpisodeLabel(view, item.seasonType, item.seasonNumber, item.episodeNumber, false)
    }

    @JvmStatic
    fun setEpisodeLabel(view: TextView, seasonType: Int?, seasonNumber: Int, episodeNumber: Int, fullLabel: Boolean) {
        // The label is made visible every time it is set, so a view hidden earlier becomes visible
        // again.
        view.visibility = View.VISIBLE
        // Any seasonType other than 1, including null, is labelled a movie using seasonNumber.
        if (seasonType != 1) {
            view.text = "Movie $seasonNumber"
        } else when {
            seasonNumber != 0 -> {
                val ep = if (fullLabel) "Episode " else "Ep"
                // Numbers below 10 get a leading zero. For example, season 2, episode 5 gives "S02
                // Ep05", or "S02 Episode 05" when fullLabel is true.
                view.text = "${if (seasonNumber < 10) "S0$seasonNumber" else "S$seasonNumber"} ${if (episodeNumber < 10) "${ep}0$episodeNumber" else "$ep$episodeNumber"}"
            }
            else -> view.text = if (episodeNumber < 10) "Special EP 0$episodeNumber" else "Special EP $episodeNumber"
        }
    }

    @JvmStatic
    fun setDurationText(textView: TextView, seconds: Long) {
        if (App.instance.isFeatureEnabled) {
            textView.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
        }
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05";
        // 125 seconds shows as "02:05".
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        textView.text = if (hours == 0L) {
            // Locale.US keeps the digits and formatting the same whatever the device language is.
            String.format(Locale.US, "%02d:%02d", minutes, secs)
        } else {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
        }
    }

    @JvmStatic
    fun loadTintedImage(view: ImageView, imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            val random = Random()
            // Red is fixed at 255 while green and blue are random from 0 to 255, so each empty-URL
            // view gets a different warm tint.
            view.setColorFilter(Color.rgb(255, random.nextInt(256), random.nextInt(256)))
        } else {
            // Clears any tint left from an earlier empty or failed load before loading the real
            // image.
            view.clearColorFilter()
            AppHelper.loadDrawableInto(view, imageUrl, object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // A failed load gets the same kind of random tint as an empty URL.
                    val random = Random()
                    view.setColorFilter(Color.rgb(255, random.nextInt(256), random.nextInt(256)))
                    return false
                }

                // Returning false lets Glide place the loaded drawable into the view as usual.
                override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean) = false
            })
        }
    }
}
