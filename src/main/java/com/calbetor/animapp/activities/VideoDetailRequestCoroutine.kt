/*
 * Fetches a video's detail and turns exceptions from the request into a DataResponse carrying an
 * error code and message. hide_comment is sent as 1 or 0 from the stored preference. A
 * certificate-path failure refreshes the certificate, reinitialises the API and retries once.
 * Cancellation messages map to 499, and other failures map to 503. Exceptions are recorded only
 * while the network is available.
 */
package com.calbetor.animapp.activities

import com.calbetor.animapp.App
import api.AppApi
import app.billing.DebugLogHelper
import app.billing.PreferenceStore
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.response.DataResponse
import com.calbetor.animapp.response.VideoDetailResponse
import timber.log.Timber

class VideoDetailRequestCoroutine(private val videoId: Int) {
    suspend fun fetch(): DataResponse<VideoDetailResponse> {
        return try {
            AppApi.getInstance().getVideoDetail(
                videoId,
                hide_comment = if (PreferenceStore.getInstance().isHideLastComment()) 1 else 0,
            )
        } catch (e: Exception) {
            Timber.e(e, "Extensions#safeApi")
            // Detected by message text, since the exception can arrive wrapped.
            if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                // When fetchCer returns false there is no retry, and the result is 503 "Error
                // connecting to server!".
                val res = App.fetchCer(true)
                if (res) {
                    // The API is rebuilt so the retry uses the refreshed certificate.
                    AppApi.initApi()
                    val resp = runCatching {
                        AppApi.getInstance().getVideoDetail(
                            videoId,
                            hide_comment = if (PreferenceStore.getInstance().isHideLastComment()) 1 else 0,
                        )
                    }

                    // The original exception is recorded, not any failure from the retry.
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }

                    return resp.getOrElse {
                        // This return is non-local: it leaves fetch with a 503 when the retry
                        // threw.
                        return DataResponse<VideoDetailResponse>().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                }
                return DataResponse<VideoDetailResponse>().apply {
                    errorCode = 503
                    msg = "Error connecting to server!"
                }
            } else if (e.message?.contains(" was cancelled", ignoreCase = true) == true || e.message?.contains("Coroutine was cancelled", ignoreCase = true) == true || e.message?.contains(
                    "was cancelled; job", ignoreCase = true
                ) == true
            ) {
                // Cancellation gives 499 with an empty message and is never recorded as an
                // exception.
                return DataResponse<VideoDetailResponse>().apply {
                    errorCode = 499
                    msg = ""
                }
            }

            if (AppHelper.isNetworkAvailable()) {
                DebugLogHelper.recordException(e)
            }
            // Any other exception ends here, as 503 with a generic message.
            DataResponse<VideoDetailResponse>().apply {
                errorCode = 503
                msg = "Some thing went wrong please try again later!"
            }
        }
    }
}
