/*
 * Gathers app-wide helpers in one singleton object: keyboard and toast UI, package and network
 * checks, intents for links, the app store, email and sharing, image loading through Glide, and
 * date parsing and formatting with SimpleDateFormat. Many helpers read process-wide state from
 * App.instance, such as the current user, settings and app config. The login prompt stores its
 * AlertDialog in the shared dialog field, which the click handlers and cancelDialog later dismiss
 * or cancel. Push tokens go from syncPushToken through a logged-in check into a GlobalScope
 * coroutine that calls AppApi and, on success, sets a settings flag so later unforced syncs skip
 * the upload. The date helpers convert between UTC and the default time zone and, depending on the
 * method, fall back to the current time, an empty string or a rethrown Exception when input is
 * bad.
 */
package com.calbetor.animapp.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.BaseActivity
import com.calbetor.animapp.activities.LoginActivity
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import com.calbetor.animapp.response.BaseResponse
import com.bumptech.glide.Glide
import com.snikpik.android.R
import de.hdodenhof.circleimageview.CircleImageView
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.LinkProperties
import api.AppApi
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.bumptech.glide.request.RequestListener
import timber.log.Timber
import app.billing.AesCipher
import app.billing.AppUpdateHelper
import app.billing.DebugLogHelper

object AppHelper {

    /**
     * Holds the login dialog shown by showLoginDialogIfNeeded, so the button handlers and
     * cancelDialog can close it. It is reset to null when that same dialog's view detaches.
     */
    private var dialog: AlertDialog? = null
    /**
     * Holds the first non-empty device id that getDeviceId reads, for the life of the process.
     */
    private var cachedDeviceId: String = ""
    /**
     * Three-letter month labels indexed by month number minus one; formatDateTimeParts uses them
     * so its month text does not follow the device locale.
     */
    private val monthNames = arrayOf(
        "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
        "Dec"
    )

    /**
     * Starts LoginActivity through the activity's startForResult so resultCallback gets the login
     * result, then closes the prompt. The View argument is not used.
     */
    private fun onLoginClick(
        activity: BaseActivity,
        resultCallback: ActivityResultCallback<ActivityResult>,
        v: View?
    ) {
        val i = Intent(activity, LoginActivity::class.java)
        activity.startForResult(i, resultCallback)
        dialog?.dismiss()
    }

    private fun onCloseClick(v: View?) {
        dialog?.dismiss()
    }

    fun hideKeyboard(v: View?) {
        // A null view has no window token, so the call does nothing.
        v ?: return
        val instance: App = App.instance
        val imm = instance
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Sets the avatar ring from the membership level: 3 gives width 4 in dark red, 4 gives width 4
     * in gold, and any other value gives width 2 in the icon color.
     */
    fun applyAvatarBorder(context: Context, civ: CircleImageView, membership: Int) {
        when (membership) {
            3 -> {
                civ.borderWidth = 4
                civ.borderColor = ContextCompat.getColor(context, R.color.colorThemeDarkRed)
            }
            4 -> {
                civ.borderWidth = 4
                civ.borderColor = ContextCompat.getColor(context, R.color.colorGolden)
            }
            else -> {
                civ.borderWidth = 2
                civ.borderColor = ContextCompat.getColor(context, R.color.colorIcon)
            }
        }
    }

    /**
     * Tries three PackageManager lookups in turn and returns true as soon as one succeeds. Only
     * NameNotFoundException from the first lookup moves on to the second; the second and third
     * catch any Exception, and false comes only after all three fail.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        val pm = App.instance.packageManager
        return try {
            pm.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (e1: Exception) {
                try {
                    pm.getPackageInfo(packageName, 0)
                    true
                } catch (e2: Exception) {
                    false
                }
            }
        }
    }

    fun isHmsDevice(): Boolean {
        // Compares the provider name from AppUpdateHelper with "hms"; syncPushToken uses this to
        // pick HMS or FCM.
        return AppUpdateHelper.getProviderName() == "hms"
    }

    fun isNetworkAvailable(): Boolean {
        val app: App = App.instance
        val cManager = app.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any non-null active network counts as available. This only shows that a network is
        // attached, not that the server can be reached.
        return cManager.activeNetworkInfo != null
    }

    val isBeforeCutoffOct2021: Boolean
        get() {
            Date().before(SimpleDateFormat("yyyy-MM-dd").parse("2021-10-15"))
            return false
        }

    val isBeforeCutoffNov2021: Boolean
        get() {
            Date().before(SimpleDateFormat("yyyy-MM-dd").parse("2021-11-21"))
            return false
        }

    /**
     * An empty url clears the image and returns. Otherwise Glide loads the bitmap with
     * submit().get(), which blocks the calling thread until the load ends; the result goes to
     * listener, not into imageView, and load errors are only logged.
     */
    fun loadBitmapInto(imageView: ImageView, url: String, listener: RequestListener<Bitmap>) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageBitmap(null)
            return
        }
        try {
            Glide.with(imageView.context).asBitmap().load(url).listener(listener).submit().get()
        } catch (e: Exception) {
            Log.e("this", "setImage: ")
        }
    }

    fun logMessage(message: String) {
        Timber.d("log: -> $message")
    }

    /**
     * Opens the support contact taken from the app config's appSupport value. It does so when that
     * value is non-blank and is either an http link or one of two messenger packages is installed;
     * otherwise it opens the support email.
     */
    fun openFacebookMessenger(context: Context): Boolean {
        val cache = App.appConfig
        val fb = cache.appSupport
        if (!fb.isNullOrBlank() && (fb.startsWith("http") || isPackageInstalled(
                "com.facebook.orca"
            ) || isPackageInstalled("com.facebook.mlite"))
        ) {
            val openLink = Intent()
            openLink.action = "android.intent.action.VIEW"
            return try {
                var link: String
                // A value that starts with "http" is used as the link as-is; any other value is
                // treated as a handle and appended to a fixed short-link prefix.
                if (fb.startsWith("http")) {
                    link = fb
                } else {
                    link = "http://m.me/$fb"
                }
                openLink.data = Uri.parse(link)
                context.startActivity(openLink)
                true
            } catch (ignore: Exception) {
                try {
                    // If the link cannot be opened, the support email is tried next, and its
                    // result decides whether true is returned.
                    if (sendSupportEmail(context)) {
                        return true
                    }
                } catch (e: Exception) {
                    if (!fb.startsWith("http")) {
                        return try {
                            openLink.data = Uri.parse(String.format("https://www.facebook.com/%s/", *arrayOf<Any>(fb)))
                            context.startActivity(openLink)
                            true
                        } catch (e1: Exception) {
                            false
                        }
                    }
                }
                false
            }
        }
        // Reached when no contact value or app is usable; it returns true whether or not the email
        // intent starts.
        sendSupportEmail(context, false)
        return true
    }

    val isAccountOlderThan200Days: Boolean
        get() {
            val account = App.instance.settings
            // Compares minutes since the stored run time with 200 days in minutes, which is 200 ×
            // 1440 = 288000.
            return minutesSince(account.getRunTime()) > TimeUnit.DAYS.toMinutes(200L)
        }

    fun openLink(context: Context, link: String) {
        try {
            context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught; a malformed intent or other error still
            // reaches the caller.
            showToast("No Launcher App found try open manually.")
        }
    }

    fun openPlayStore(context: Context, appPackage: String) {
        // Tries the market: URI first so an installed store app handles it, then the https store
        // page, and shows a toast if neither can be opened.
        try {
            context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(String.format("market://details?id=%s", *arrayOf<Any>(appPackage)))))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", *arrayOf<Any>(appPackage)))))
            } catch (e1: Exception) {
                showToast("No Launcher App found try install manually.")
            }
        }
    }

    /**
     * Example: "2021-03-05" becomes "05 MARCH" in an English locale. parseServerDate returns the
     * current time for unparseable input, so a bad string gives today's day and month rather than
     * "".
     */
    fun formatDayMonth(serverDate: String): String {
        return try {
            val parsedDate = parseServerDate(serverDate)
            val monthFormat = SimpleDateFormat("MMMM", Locale.getDefault())
            val dayFormat = SimpleDateFormat("dd", Locale.getDefault())
            val month = monthFormat.format(parsedDate)
            val day = dayFormat.format(parsedDate)
            "$day ${month.uppercase(Locale.getDefault())}"
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * Rounds toward positive infinity at the given scale. Example: 1.231f with 2 gives 1.24, and
     * -1.239f with 2 gives -1.23. toString() is used so BigDecimal starts from the float's
     * shortest decimal form.
     */
    fun roundFloat(value: Float, decimalPoint: Int): Float {
        return BigDecimal(value.toString()).setScale(decimalPoint, BigDecimal.ROUND_CEILING)
            .toFloat()
    }

    fun loadDrawableInto(imageView: ImageView, videoUrl: String?, listener: RequestListener<Drawable>?) {
        // Clears the old image first so it is not shown while the new one loads; a null url is
        // passed to Glide as is.
        imageView.setImageBitmap(null)
        try {
            Glide.with(imageView.context).load(videoUrl).listener(listener).into(imageView)
        } catch (e: Exception) {
            Log.e("this", "setImage: ")
        }
    }

    /**
     * Sends text through a system chooser with a fixed subject; a failure to start the chooser is
     * ignored.
     */
    fun shareText(context: Context, text: String) {
        val share = Intent("android.intent.action.SEND")
        share.type = "text/plain"
        share.putExtra("android.intent.extra.TEXT", text)
        share.putExtra("android.intent.extra.SUBJECT", "Anime Fanz Tube App - Free Watch Anime")
        try {
            val shareIntent = Intent.createChooser(share, context.getString(R.string.share_link))
            context.startActivity(shareIntent)
        } catch (ignore: Exception) {
        }
    }

    @Throws(Exception::class)
    fun formatDateTimeParts(dateStr: String): ArrayList<String> {
        val result = ArrayList<String>()
        try {
            val inSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val inDate = inSdf.parse(dateStr)

            val sdfYear = SimpleDateFormat("yyyy", Locale.getDefault())
            val sdfMonth = SimpleDateFormat("MM", Locale.getDefault())
            val sdfDay = SimpleDateFormat("dd", Locale.getDefault())
            val sdfTime = SimpleDateFormat("HH:mm", Locale.getDefault())

            val year = sdfYear.format(inDate)
            val month = monthNames[sdfMonth.format(inDate).toInt() - 1]
            val day = sdfDay.format(inDate)
            val time = sdfTime.format(inDate)

            val dateText = "$day $month $year"
            result.add(dateText)
            result.add(time)
            return result
        } catch (e: ParseException) {
            throw Exception(e)
        }
    }

    fun showToastResource(resId: Int) {
        // Uses the application context, so the toast does not depend on any activity.
        Toast.makeText(App.instance.applicationContext, resId, Toast.LENGTH_SHORT).show()
    }

    fun showToast(message: String?) {
        // Null or empty messages show nothing.
        if (!message.isNullOrEmpty()) {
            Toast.makeText(App.instance.applicationContext, message, Toast.LENGTH_SHORT)
                .show()
        }
    }

    @Throws(Exception::class)
    fun stripTime(date: Date): Date {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dateStr = dateFormat.format(date)
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr)
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    /**
     * Returns true when a user is logged in. Otherwise it shows the login prompt and returns
     * false, so callers go on only on true.
     */
    fun showLoginDialogIfNeeded(
        activity: BaseActivity,
        resultCallback: ActivityResultCallback<ActivityResult>
    ): Boolean {
        if (App.instance.user == null) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            val inflater = LayoutInflater.from(activity)
            val dialogView = inflater.inflate(R.layout.dialog_login, null)
            val loginButton: Button = dialogView.findViewById(R.id.login)
            val closeButton: Button = dialogView.findViewById(R.id.close)
            loginButton.setOnClickListener { onLoginClick(activity, resultCallback, it) }
            closeButton.setOnClickListener { onCloseClick(it) }
            builder.setView(dialogView)
            val created = builder.create()
            // The detach listener clears the field only if it still holds this dialog, so closing
            // an older dialog cannot clear the reference to a newer one.
            dialogView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    if (dialog === created) dialog = null
                }
            })
            // A second call while a prompt is open replaces the reference without dismissing the
            // first dialog.
            dialog = created
            dialog!!.show()
            return false
        }
        return true
    }

    /**
     * For each provider the upload is skipped once its settings flag shows an earlier success,
     * unless force is true. A blank stored token is never sent.
     */
    fun syncPushToken(force: Boolean = false) {
        val app = App.instance
        if (isHmsDevice()) {
            if (!app.settings.isHmsToken || force) {
                val hmsToken = app.settings.getHmsToken()
                if (!hmsToken.isNullOrBlank()) {
                    sendHmsTokenAsync(hmsToken)
                }
            }
        } else {
            if (!app.settings.isToken58 || force) {
                val fcmToken = app.settings.getFcmToken()
                if (!fcmToken.isNullOrBlank()) {
                    sendFcmTokenAsync(fcmToken)
                }
            }
        }
    }

    /**
     * Returns without sending when no user is logged in. The flag then stays unset, so a later
     * sync tries again.
     */
    private fun sendFcmTokenAsync(token: String) {
        val app = App.instance
        if (app.getUser() == null) {
            return
        }
        // GlobalScope ties the upload to no screen, so it keeps running after the caller goes
        // away.
        GlobalScope.launch {
            sendFcmTokenToServer(token)
        }
    }

    private fun sendHmsTokenAsync(token: String) {
        val app = App.instance
        if (app.getUser() == null) {
            return
        }
        GlobalScope.launch {
            sendHmsTokenToServer(token)
        }
    }

    /**
     * Any failure path builds a BaseResponse with an error code, 503 or 499. Only success is read
     * afterwards, so every failure just leaves isToken58 false.
     */
    private suspend fun sendFcmTokenToServer(token: String) {
        var response: BaseResponse
        try {
            response = AppApi.getInstance().setFcmToken(token)
        } catch (e: Exception) {
            Timber.e(e, "Extensions#safeApi")
            // A certificate path failure first asks App.fetchCer. When that returns
            // false, the send ends with a 503 and is not retried.
            if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                if (!App.fetchCer(true)) {
                    response = BaseResponse()
                    response.errorCode = 503
                    response.msg = "Error connecting to server!"
                } else {
                    // Recreate the API client and retry once after a certificate failure
                    AppApi.clearInstance()
                    val retry = runCatching { AppApi.getInstance().setFcmToken(token) }
                    if (isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    response = retry.getOrNull() ?: BaseResponse().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            } else if (e.message?.contains(" was cancelled", true) == true ||
                e.message?.contains("Coroutine was cancelled", true) == true ||
                e.message?.contains("was cancelled; job", true) == true
            ) {
                response = BaseResponse()
                response.errorCode = 499
                response.msg = ""
            } else {
                // Errors are recorded only while a network is present, so offline failures are not
                // reported.
                if (isNetworkAvailable()) {
                    DebugLogHelper.recordException(e)
                }
                response = BaseResponse()
                response.errorCode = 503
                response.msg = "Some thing went wrong please try again later!"
            }
        }
        if (response.success) {
            App.instance.settings.isToken58 = true
        }
    }

    /**
     * Same flow as sendFcmTokenToServer, but it calls setHmsToken and sets isHmsToken on success.
     */
    private suspend fun sendHmsTokenToServer(token: String) {
        var response: BaseResponse
        try {
            response = AppApi.getInstance().setHmsToken(token)
        } catch (e: Exception) {
            Timber.e(e, "Extensions#safeApi")
            // A certificate path failure first asks App.fetchCer. When that returns false, the
            // send ends with a 503 and is not retried.
            if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                if (!App.fetchCer(true)) {
                    response = BaseResponse()
                    response.errorCode = 503
                    response.msg = "Error connecting to server!"
                } else {
                    // Recreate the API client and retry once after a certificate failure
                    AppApi.clearInstance()
                    val retry = runCatching { AppApi.getInstance().setHmsToken(token) }
                    if (isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    response = retry.getOrNull() ?: BaseResponse().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            } else if (e.message?.contains(" was cancelled", true) == true ||
                e.message?.contains("Coroutine was cancelled", true) == true ||
                e.message?.contains("was cancelled; job", true) == true
            ) {
                response = BaseResponse()
                response.errorCode = 499
                response.msg = ""
            } else {
                if (isNetworkAvailable()) {
                    DebugLogHelper.recordException(e)
                }
                response = BaseResponse()
                response.errorCode = 503
                response.msg = "Some thing went wrong please try again later!"
            }
        }
        if (response.success) {
            App.instance.settings.isHmsToken = true
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline. Example: at 480 dpi, 10 dp gives 10 × 3 = 30
     * px.
     */
    fun dpToPx(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / 160)
    }

    @Throws(Exception::class)
    fun utcToLocalDate(ourDate: String): Date {
        return try {
            val f = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            f.timeZone = TimeZone.getTimeZone("UTC")
            val dateDate = f.parse(ourDate)
            val formated = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }.format(dateDate)
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(formated)
        } catch (e: Exception) {
            Timber.e(e)
            Date()
        }
    }

    @Throws(Exception::class)
    fun parseServerDate(ourDate: String): Date {
        return try {
            val f = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            f.timeZone = TimeZone.getDefault()
            val dateDate = f.parse(ourDate)
            val formated = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }.format(dateDate!!)
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(formated)!!
        } catch (e: Exception) {
            Timber.e(e)
            Date()
        }
    }

    /**
     * Turns seconds into milliseconds, formats them as a UTC string and parses that back. Example:
     * 0 gives "1970-01-01 00:00:00", which is Date(0). Any failure returns null.
     */
    fun epochSecondsToDate(epochSeconds: Long): Date? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val utcStr = sdf.format(Date(epochSeconds * 1000))
            parseServerDateTime(utcStr)
        } catch (e: Exception) {
            null
        }
    }

    @Throws(Exception::class)
    fun parseServerDateTime(ourDate: String): Date {
        return try {
            val f = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            f.timeZone = TimeZone.getTimeZone("UTC")
            val dateDate = f.parse(ourDate)
            val formated = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }.format(dateDate)
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(formated)
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    /**
     * The 'Z' in the pattern is a literal, and the UTC zone is set on the parser. Milliseconds are
     * dropped by the seconds-only reformat. Example: "2021-03-05T10:20:30.456Z" gives 10:20:30
     * UTC. Any failure returns the current time.
     */
    fun parseIsoDateTime(ourDate: String): Date {
        return try {
            val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            f.timeZone = TimeZone.getTimeZone("UTC")
            val dateDate = f.parse(ourDate)
            val formated = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }.format(dateDate)
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(formated)
        } catch (e: Exception) {
            Date()
        }
    }

    /**
     * Null, empty and "http" values are returned unchanged; other values are decrypted with
     * AesCipher and Bdjfldjfkjsoiuer.tryKey. A decrypt exception is logged and returns the input,
     * and a null or empty decrypt result also falls back to the input.
     */
    fun decryptLink(url: String?): String? {
        var result: String?
        if (!url.isNullOrEmpty() && !url.startsWith("http")) {
            try {
                result = AesCipher.decrypt(
                    Bdjfldjfkjsoiuer.tryKey,
                    url
                )
            } catch (e: Exception) {
                val logger = DebugLogHelper
                logger.recordException(e)
                logger.logMessage("AppHelper#decryptLink:Exception")
                result = url
            }
        } else {
            result = url
        }
        return if (!result.isNullOrEmpty()) result else url
    }

    @JvmStatic
    fun extractYear(dateStr: String?): String {
        if (dateStr.isNullOrEmpty()) return ""
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date = sdf.parse(dateStr)

            SimpleDateFormat("yyyy", Locale.ENGLISH).format(date)
        } catch (e: Exception) {
            dateStr
        }
    }

    fun cancelDialog() {
        // Cancels the login prompt, if one is held.
        dialog?.cancel()
    }

    /**
     * Opens a mailto chooser. startIssue picks the start-issue subject over the feedback subject.
     * Any exception returns false instead of reaching the caller.
     */
    fun sendSupportEmail(context: Context, startIssue: Boolean = false): Boolean {
        return try {
            val emailAddress = Uri.fromParts("mailto", "feedback@mail.example", null)
            val emailIntent = Intent("android.intent.action.SENDTO", emailAddress)
            if (startIssue) {
                emailIntent.putExtra("android.intent.extra.SUBJECT", "AnimeTube App Start Issue v58")
            } else {
                emailIntent.putExtra("android.intent.extra.SUBJECT", "AnimeTube App Feedback v58")
            }
            emailIntent.putExtra("android.intent.extra.TEXT", "Your feedback here!")
            context.startActivity(Intent.createChooser(emailIntent, "Send email..."))
            true
        } catch (e: Exception) {
            false
        }
    }

    fun cleanText(text: String): String {
        return try {
            // Turns HTML4 entities into characters, for example "&amp;" into "&". If that throws,
            // the text is returned unchanged.
            org.apache.commons.lang3.StringEscapeUtils.unescapeHtml4(text)
        } catch (e: Exception) {
            text
        }
    }

    /**
     * A time later than now is replaced by the current time, so callers never get a future
     * timestamp.
     */
    fun clampToPastTime(time: Long): Long {
        return if (System.currentTimeMillis() - time < 0L) {
            System.currentTimeMillis()
        } else {
            time
        }
    }

    /**
     * Gives "today" for 0 days, "tomorrow" for 1, the upper-case weekday for up to 6, and "dd
     * MONTH" for later dates. Both sides are local midnights and TimeUnit truncates toward zero,
     * so past dates (negative days) also get a weekday name.
     */
    fun relativeDayLabel(episodeDate: String): String {
        return try {
            val date = parseServerDate(episodeDate)
            val currentDate = stripTime(Date())
            val diff = date.time - currentDate.time
            val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            when {
                days == 0L -> App.instance.getString(R.string.today)
                days == 1L -> App.instance.getString(R.string.tomorrow)
                days <= 6L -> SimpleDateFormat("EEEE", Locale.getDefault()).format(date).uppercase(Locale.getDefault())
                else -> {
                    val ds = SimpleDateFormat("MMMM", Locale.getDefault())
                    val dsDay = SimpleDateFormat("dd", Locale.getDefault())
                    val month = ds.format(date)
                    val day = dsDay.format(date)
                    "$day ${month.uppercase(Locale.getDefault())}"
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * Builds a link object with canonical id "content/<id>" and a video_id control parameter; for
     * id 42 these are "content/42" and "42". A null image becomes "". The short URL is made
     * asynchronously and passed to callback.
     */
    fun generateVideoShareLink(
        context: Context,
        videoId: Int,
        videoName: String,
        videoDetail: String?,
        imageM: String?,
        callback: Branch.BranchLinkCreateListener
    ) {
        BranchUniversalObject()
            .setCanonicalIdentifier("content/$videoId")
            .setTitle(videoName)
            .setContentDescription(videoDetail)
            .setContentImageUrl(imageM ?: "")
            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            .generateShortUrl(
                context, LinkProperties()
                    .setChannel("animetube")
                    .setFeature("sharing")
                    .setStage("share video")
                    .addControlParameter("video_id", videoId.toString()), callback
            )
    }

    /**
     * Holds the result of computeArrowPlacement: the adjusted offset, and above, which is true
     * when the screen is wider than dp.
     */
    class ScreenOffset {
        var offset: Float = 0F
        var above: Boolean = false

        fun setMargin(margin: Float) {
        }
    }

    fun getDeviceId(context: Context): String {
        // Returns the cached id without asking Settings again. A failed read caches nothing, so
        // the next call tries again.
        if (!cachedDeviceId.isNullOrEmpty()) return cachedDeviceId
        return try {
            val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            cachedDeviceId = id
            id
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Scales offset by how far the screen width differs from dp. Example: width 1080, dp 900,
     * offset 20 gives a gap of 180, above = true, and an offset of 20 × 0.2 + 20 = 24. Width 720
     * gives above = false and 20 − 4 = 16.
     */
    fun computeArrowPlacement(context: Context, dp: Float, offset: Float): ScreenOffset {
        val widthPixels = context.resources.displayMetrics.widthPixels
        return ScreenOffset().apply {
            if (widthPixels.toFloat() > dp) {
                val marginGap = widthPixels.toFloat() - dp
                above = true
                setMargin(dp + marginGap)
                this.offset = marginGap / dp * 100 * offset / 100 + offset
            } else if (widthPixels.toFloat() <= dp) {
                val marginGap = dp - widthPixels.toFloat()
                above = false
                setMargin(dp + marginGap)
                this.offset = offset - marginGap / dp * 100 * offset / 100
            }
        }
    }

    fun saveBitmapToUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // Inserts the bitmap into the shared image store, with a title made from a fixed prefix
        // and the current milliseconds so each save gets a new name, and returns the URI of the
        // stored row.
        val path = MediaStore.Images.Media.insertImage(
            inContext.contentResolver,
            inImage,
            "AnimeFanzTubePics-" + System.currentTimeMillis(),
            null
        )
        return Uri.parse(path)
    }

    fun minutesSince(createdAt: Long): Long {
        // Truncates to whole minutes; for example, 90 seconds ago gives 1. A future createdAt
        // gives a negative result.
        return (Date().time - createdAt) / 1000 / 60
    }
}
