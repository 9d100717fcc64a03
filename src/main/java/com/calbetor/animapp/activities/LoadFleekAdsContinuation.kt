/*
 * Fetches ads from the API and, on success, stores them together with the load time in app
 * settings. fetchAdsSafely never lets an Exception escape. It turns each failure into an
 * AdsResponse built by errorResponse, so loadFleekAds only branches on the success flag.
 */
package com.calbetor.animapp.activities

import api.AppApi
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.response.AdsResponse
import app.billing.DebugLogHelper
import timber.log.Timber

suspend fun loadFleekAds() {
    val response = fetchAdsSafely()
    if (response.success) {
        // The time is recorded only on success, so a failed fetch leaves the earlier time and ads
        // untouched.
        App.getInstance().settings.setLastAdLoadTime()
        App.getInstance().settings.setFleekAds(response.ads)
    }
}

/**
 * Loads the ads and turns failures into error responses.
 *
 * A certificate path failure refreshes the certificate and retries once,
 * a cancellation yields code 499 and anything else a generic 503 response.
 */
private suspend fun fetchAdsSafely(): AdsResponse {
    return try {
        AppApi.getInstance().getAds()
    } catch (e: Exception) {
        Timber.e(e, "Extensions#safeApi")
        val msg = e.message
        val isPathValidation = msg != null && msg.contains(
            "java.security.cert.CertPathValidatorException",
        )
        // Cancellation is matched by message text, ignoring case; a path-validation match wins
        // because the when checks it first.
        val isCancel = msg != null && (
            msg.contains(" was cancelled", true) ||
                msg.contains("Coroutine was cancelled", true) ||
                msg.contains("was cancelled; job", true))
        when {
            isPathValidation -> {
                // If the certificate refresh fails, this returns 503 without rebuilding the API or
                // retrying.
                if (!App.fetchCer(true)) {
                    return errorResponse(503, "Error connecting to server!")
                }
                AppApi.initApi()
                // The single retry swallows any Throwable, so a second failure ends in the generic
                // 503 below.
                val retry = try {
                    AppApi.getInstance().getAds()
                } catch (_: Throwable) {
                    null
                }
                if (AppHelper.isNetworkAvailable()) {
                    DebugLogHelper.recordException(e)
                }
                retry ?: errorResponse(503, "Some thing went wrong please try again later!")
            }
            isCancel -> errorResponse(499, "")
            else -> {
                if (AppHelper.isNetworkAvailable()) {
                    DebugLogHelper.recordException(e)
                }
                errorResponse(503, "Some thing went wrong please try again later!")
            }
        }
    }
}

private fun errorResponse(code: Int, msg: String): AdsResponse =
    AdsResponse().also {
        it.errorCode = code
        it.msg = msg
    }
