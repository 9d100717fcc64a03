/*
 * Sends diagnostic text to Firebase Crashlytics and, when remote configuration allows, to the
 * server's debug-log endpoint. sendVideoLogs reads App.appConfig, the current user and the stored
 * session id, and returns early unless every gate passes. It then posts on Dispatchers.IO through
 * GlobalScope, so the caller never waits for the request. On a certificate-path failure it calls
 * App.fetchCer and, if that succeeds, rebuilds the AppApi client and tries once more. Failures
 * other than cancellations go to Crashlytics only while a network is available.
 */
package app.billing

import android.os.Build
import api.AppApi
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.response.BaseResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

object DebugLogHelper {


    fun logCrashlytics(message: String?) {
        if (!message.isNotNullOrBlank()) return
        // Any exception thrown by Crashlytics is logged to Timber instead of reaching the caller.
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    fun recordException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    fun logMessage(logs: String) {
    }

    fun sendVideoLogs(debugType: Int, logs: String) {
        val config = App.appConfig
        if (!config.debugEnabled) return
        val user = App.instance.user ?: return
        if (PreferenceStore.getInstance().sessionId.isNullOrEmpty()) return

        // Mode 2 is a country filter, matched by exact list entry: "US,DE" passes for countryCode
        // "DE". The list is split on commas without trimming, so "US, DE" yields " DE", which
        // never matches.
        if (config.debugMode == 2) {
            if (config.debugCountries.isNullOrBlank()) return
            val countries = config.debugCountries ?: return
            if (!countries.split(",").contains(App.countryCode)) return
        }
        // Mode 1 sends only for the single configured user id. Any other mode value applies
        // neither filter.
        if (config.debugMode == 1) {
            if (config.debugUserId != user.userId)
                return
        }

        GlobalScope.launch(Dispatchers.IO) {
            try {
                val api = AppApi.getInstance()
                val os = Build.VERSION.RELEASE
                val device = Build.MANUFACTURER + " " + Build.MODEL + ", AppVer: 58"
                api.debugLog(debugType, os, device, logs)
            } catch (e: Exception) {
                Timber.e(e, "Extensions#safeApi")
                val message = e.message
                // A certificate failure is recognised only by the exception message text.
                if (message?.contains("java.security.cert.CertPathValidatorException") == true) {
                    if (!App.fetchCer(true)) {
                        BaseResponse::class.java.newInstance().apply {
                            errorCode = 503
                            msg = "Error connecting to server!"
                        }
                    } else {
                        // Recreate the API client and retry once
                        AppApi.clearInstance()
                        // runCatching keeps a failed retry from throwing out of the catch block.
                        // The exception recorded below is the first one, not the retry's.
                        val retry = runCatching {
                            val api = AppApi.getInstance()
                            val os = Build.VERSION.RELEASE
                            val device = Build.MANUFACTURER + " " + Build.MODEL + ", AppVer: 58"
                            api.debugLog(debugType, os, device, logs)
                        }
                        if (AppHelper.isNetworkAvailable()) {
                            recordException(e)
                        }
                        retry.getOrNull() ?: BaseResponse::class.java.newInstance().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                } else if (message?.contains(" was cancelled", true) == true ||
                    message?.contains("Coroutine was cancelled", true) == true ||
                    message?.contains("was cancelled; job", true) == true
                ) {
                    BaseResponse::class.java.newInstance().apply {
                        errorCode = 499
                        msg = ""
                    }
                } else {
                    if (AppHelper.isNetworkAvailable()) {
                        recordException(e)
                    }
                    BaseResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            }
        }
    }
}
