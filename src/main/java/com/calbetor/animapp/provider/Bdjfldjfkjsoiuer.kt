/*
 * Fetches the app's remote configuration, keeps it in memory and in PreferenceStore, and exposes
 * strings taken from a native library, some Base64-decoded and one AES-decrypted. fetchAppConfig
 * runs loadAppConfig in GlobalScope and publishes the Deferred. loadAppConfig turns every
 * exception into an error DataResponse, then stores the data or retries through fetchAppConfig.
 * getAppConfig prefers the in-memory copy, then the stored one.
 */
package com.calbetor.animapp.provider

import android.util.Base64
import api.AppApi
import app.billing.DebugLogHelper
import app.billing.PreferenceStore
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.AppConfigModel
import com.calbetor.animapp.response.DataResponse
import com.calbetor.animapp.response.isSuccess
import crypto.codec.AesDecryptor
import crypto.codec.loadNativeLibrary
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

class Bdjfldjfkjsoiuer {

    companion object {
        /**
         * Shared by loadAppConfig, getAppConfig and hasAppConfig; a failed load leaves the
         * previous value in place.
         */
        private var appConfig: AppConfigModel? = null
        /**
         * Replaced on every fetchAppConfig call, each retry included, so it refers to the most
         * recent load.
         */
        var deferredAppConfig: Deferred<AppConfigModel?>? = null
            private set

        // Loads the native library that backs the external functions below
        init {
            loadNativeLibrary(Base64Decoder.decodeString("amtsYWRzamZrbHM="))
        }

        val tryKey: String by lazy { Base64Decoder.decodeString(hyrfdesdfxKdey()) }
        /**
         * First access also evaluates accessKey and tialKey, the key inputs to the decryption.
         */
        val getInfo: String by lazy { AesDecryptor.decrypt(jaljfdlksjaf(), accessKey, tialKey) }
        val tialKey: String by lazy {jdsafljsdf()}

        val accessKey: String by lazy { jdsklfjsdlf() }
        private val downApi: String by lazy { Base64Decoder.decodeString(tFmdbjfkd()) }
        val getDeAPI: String by lazy { Base64Decoder.decodeString(vidyuyuAccess()) }

        private suspend fun loadAppConfig(retryCount: Int): AppConfigModel? {
            // Each failure path yields a DataResponse instead of throwing, so the success check
            // below always runs.
            var response = try {
                AppApi.getInstance().getAppConfig()
            } catch (e: Exception) {
                Timber.e(e, "Extensions#safeApi")
                val errorMessage = e.message ?: ""
                if (errorMessage.contains("java.security.cert.CertPathValidatorException")) {
                    // The API is rebuilt and the request tried once more only when fetchCer
                    // reports success.
                    val isSuccess = App.fetchCer(true)
                    if (!isSuccess) {
                        DataResponse<AppConfigModel>().apply {
                            errorCode = 503
                            msg = "Error connecting to server!"
                        }
                    } else {
                        AppApi.initApi()

                        // runCatching keeps a second failure from escaping; a null result falls
                        // through to the 503 response.
                        val retry = runCatching {
                            AppApi.getInstance().getAppConfig()
                        }.getOrNull()
                        
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(e)
                        }
                        retry ?: DataResponse<AppConfigModel>().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                } else {
                    // Cancelled requests are reported without a message
                    val cancelled = errorMessage.contains(" was cancelled", true) ||
                        errorMessage.contains("Coroutine was cancelled", true) ||
                        errorMessage.contains("was cancelled; job", true)
                    if (!cancelled) {
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(e)
                        }
                        DataResponse<AppConfigModel>().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    } else {
                        DataResponse<AppConfigModel>().apply {
                            errorCode = 499
                            msg = ""
                        }
                    }
                }
            }

            // A success response with null data is treated as a failure and retried.
            if (response.isSuccess && response.data != null) {
                appConfig = response.data
                withContext(Dispatchers.Main) {
                    PreferenceStore.getInstance().setAppConfig(appConfig)
                }
            } else {
                // Retries up to three times, five seconds apart
                if (retryCount < 3) {
                    delay(5000)
                    // With retryCount 0, 1 and 2 a failure retries and with 3 it stops, so at most
                    // four requests are made.
                    return fetchAppConfig(retryCount + 1)
                }
            }

            // After the last failed attempt this returns whatever was cached earlier, which may be
            // null.
            return appConfig
        }

        suspend fun fetchAppConfig(retryCount: Int = 0): AppConfigModel? {
            // Because the load runs in GlobalScope, cancelling the caller cancels only its await,
            // not the request.
            deferredAppConfig = GlobalScope.async {
                loadAppConfig(retryCount)
            }
            return deferredAppConfig?.await()
        }

        private external fun jaljfdlksjaf(): String
        private external fun tFmdbjfkd(): String
        private external fun vidyuyuAccess(): String
        private external fun jdsafljsdf(): String
        private external fun jdsklfjsdlf(): String
        private external fun hyrfdesdfxKdey(): String

        fun getAppConfig(): AppConfigModel {
            if (appConfig == null) {
                appConfig = PreferenceStore.getInstance().getAppConfig()
            }
            // The default model is returned but not cached, so hasAppConfig stays false.
            return appConfig ?: AppConfigModel()
        }

        fun hasAppConfig(): Boolean {
            // Becomes true after a successful load or after getAppConfig found a stored copy.
            return appConfig != null
        }
    }

    object Base64Decoder {
        fun decodeString(dsjf: String): String {
            val decodedBytes = base64Decode(dsjf)
            // Each byte maps to one char with no charset decoding, so bytes 0x41 0x42 give "AB".
            val chars = decodedBytes.map { byteToChar(it) }
            return chars.joinToString("")
        }

        fun byteToChar(b: Byte): Char {
            return b.toChar()
        }

        fun base64Decode(ioiyt: String): ByteArray {
            // Malformed input makes Base64.decode throw IllegalArgumentException.
            return Base64.decode(ioiyt, Base64.DEFAULT)
        }
    }
}
