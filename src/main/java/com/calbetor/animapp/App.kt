package com.calbetor.animapp

import android.os.Build
import api.AppApi
import base.BaseApplication
import com.calbetor.animapp.helper.NetworkHelper
import com.calbetor.animapp.helper.ad.AdManager
import com.calbetor.animapp.model.AppConfigModel
import com.calbetor.animapp.model.PayModel
import com.calbetor.animapp.model.UserModel
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import com.calbetor.animapp.room.AppDatabase
import com.snikpik.android.R
import app.billing.AppUpdateHelper
import app.billing.PreferenceStore
import app.billing.PurchaseManager
import common.applyClientSettings
import common.awaitOrNull
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import logging.Logger
import startup.StartupHelper
import ul.a0_2
import ul.e0_2
import ul.g_2
import ul.l_2
import ul.w_2

class App : BaseApplication() {
    private var cerBytes: ByteArray? = null
    private var featureEnabled = false
    private var client: a0_2.a_2? = null
    private var streamClient: a0_2.a_2? = null
    private var user: UserModel? = null

    // Lazily built from the stream client
    private val lazyClient = lazy {
        val config = qf.b_2.a_2(this)
            .c(3)
            .e(3500L)
            .b(2)
            .d(bg.a_2(getInstance().getStreamClient()))
            .a()

        qf.a_2.a.a(config)
    }

    fun getSettings(): PreferenceStore = PreferenceStore.lazyInstance()

    fun getCerBytes(): ByteArray? = cerBytes
    

    fun isFeatureEnabled(): Boolean = featureEnabled


    fun getLazyClient(): qf.a_2 = lazyClient.value

    override fun onCreate() {
        // The instance is assigned before super.onCreate() so that anything the base class runs at
        // startup can already call getInstance(); until then getInstance() throws because the
        // lateinit field is unset.
        instance = this
        super.onCreate()

        featureEnabled = PreferenceStore.lazyInstance().isTheme()

        // Failures are swallowed so that startup continues without purchases or ads.
        runCatching { PurchaseManager.getInstance() }

        runCatching {
            AdManager.initialize(applicationContext)
        }

        StartupHelper.initialize(this)

        client = buildHttpClient()
        streamClient = buildHttpClient().apply { h(false) }


    }

    private fun buildHttpClient(): a0_2.a_2 {
        val builder = a0_2.a_2()
            .e(15, TimeUnit.SECONDS)
            .R(15, TimeUnit.SECONDS)
            .O(40, TimeUnit.SECONDS)
            .N(HttpsURLConnection.getDefaultHostnameVerifier())
            .applyClientSettings()

        try {
            builder.N(HttpsURLConnection.getDefaultHostnameVerifier())
        } catch (e: Exception) {
            Logger.AppLogger.e(e)
        }

        return builder
    }


    fun getClient(): a0_2.a_2? = client

    /**
     * This throws if onCreate has not yet set client.
     */
    fun getStreamClient(): a0_2 = client!!.e(20, TimeUnit.SECONDS)
        .R(20, TimeUnit.SECONDS)
        .O(50, TimeUnit.SECONDS)
        .b()

    fun getUser(): UserModel? {
        if (user == null) {
            // Only a non-null user is cached, so a null result is looked up again on the next
            // call.
            user = getSettings().getUser()?.also { user -> this.user = user }
        }
        return user
    }

    fun setCerBytes(bytes: ByteArray?) = let { cerBytes = bytes }

    fun setFeatureEnabled(enabled: Boolean) = let { featureEnabled = enabled }

    fun setUser(userModel: UserModel?) = let { user = userModel }

    companion object {
        private lateinit var instance: App
        fun getInstance(): App = synchronized(this) { instance }

        fun hasCerBytes(): Boolean {
            val inst = getInstance()
            // This is true only for a non-null, non-empty array.
            return inst.getCerBytes() != null && inst.getCerBytes()?.isNotEmpty() == true
        }

        var payModel: PayModel? = null

        private var fetchJob: Deferred<Boolean>? = null

        // Reloads the stored certificate and downloads it again when missing or forced
        private suspend fun fetchInternal(force: Boolean): Boolean {

            Logger.AppLogger.d("certDebug: fetchInternal")

            return withContext(Dispatchers.IO) {
                val app = getInstance()
                app.setCerBytes(NetworkHelper.loadCer())
                // A reload that finds nothing, or a forced call, downloads the file and then reads
                // it again from storage.
                if (app.getCerBytes() == null || app.getCerBytes()!!.isEmpty() || force) {
                    Logger.AppLogger.d( "certDebug: downloadCer")
                    NetworkHelper.downloadCer()
                    getInstance().setCerBytes(NetworkHelper.loadCer())
                }
                // Only null counts as failure here, so an empty array still returns true.
                return@withContext getInstance().getCerBytes() != null
            }

        }


        suspend fun fetchCer(force: Boolean = false): Boolean{
            Logger.AppLogger.d("fetchCer start")
            // Only one fetch runs at a time. A caller arriving while a job is active awaits that
            // same job, so its own force flag has no effect.
            val currentJob =    synchronized(this) {
                if (fetchJob?.isActive != true) {
                    fetchJob = GlobalScope.async { fetchInternal(force) }
                }
                fetchJob
            }
            // A null job or a null await result both count as failure.
            val res = currentJob?.awaitOrNull() ?: false
            Logger.AppLogger.d("fetchCer end")
            return res
        }

        // SSL client
        fun createSslClient(useLocal: Boolean): a0_2.a_2 {
            try {
                // This stored value matches the "58" passed to the header interceptor.
                if (getInstance().getSettings().getAppVersion() != 58) {
                    getInstance().getSettings().setAppVersion(58)
                }
                // The bundled raw certificate is used when useLocal is set or when the stored
                // bytes are null or empty.
                val certFile: InputStream = if (!useLocal && getInstance().getCerBytes() != null) {
                    val bytes = getInstance().getCerBytes()
                    if (bytes == null || bytes.isEmpty()) getInstance().resources.openRawResource(R.raw.animefanz) else ByteArrayInputStream(bytes)
                } else {
                    getInstance().resources.openRawResource(R.raw.animefanz)
                }

                val cert = CertificateFactory.getInstance("X.509").generateCertificate(certFile)
                val ks = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                    // load(null, null) creates an empty store; it must run before an entry can be
                    // set.
                    load(null, null)
                    setCertificateEntry("ca", cert)
                }

                val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(ks) }
                val trustManagers = tmf.trustManagers
                // This assumes the first trust manager is an X509TrustManager; a
                // ClassCastException here is rethrown as a RuntimeException.
                val trustManager = trustManagers[0] as X509TrustManager

                val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf<TrustManager>(trustManager), SecureRandom()) }
                val sslSocketFactory = sslContext.socketFactory

                val builder = a0_2.a_2().f(
                    listOfNotNull(
                        l_2.g,
                        l_2.h,
                        null
                    )
                )

                val pinner = AppApi.getPublicKeyPin(cert)
                // A pin is added only when getPublicKeyPin returns one, and it is bound to
                // getHostName().
                if (pinner != null) builder.d(g_2.a_2().a(getHostName(), pinner).b())

                builder.Q(sslSocketFactory, trustManager)
                // The session is always checked against getHostName(), not against the host the
                // request names.
                val result = builder.N(HostnameVerifier { _, session ->
                    HttpsURLConnection.getDefaultHostnameVerifier().verify(getHostName(), session)
                })
                    .O(30, TimeUnit.MINUTES)
                    .e(30, TimeUnit.SECONDS)
                    .R(30, TimeUnit.MINUTES)
                result.a(AuthHeaderInterceptor("58"))
                return result
            } catch (e: Exception) {
                Logger.AppLogger.e(e)
                // Every failure is logged and rethrown unchecked, so callers get no fallback
                // client.
                throw RuntimeException(e)
            }
        }

        fun isPremiumActive(): Boolean {
            val appConfig = getAppConfig()
            if (appConfig.restrictedToYoutube) return false
            return getInstance().getSettings().isAnime()

        }

        // Hostname
        fun getHostName(): String {
             val host = PreferenceStore.lazyInstance().getHost2()
            return (host ?: "").replace("http://", "")
                .replace("https://", "")
                .replace("www.", "")
                .split(":").first()
                .split("/").first()
        }

        fun getExpireDate(): String? {

            // The tube expiry takes precedence; the result is null when payModel is null.
            return payModel?.tubeExpireDate ?: payModel?.expireDate
        }

        // Country code
        fun getCountryCode(): String {
            val session = getInstance().getSettings().getSessionCountry()
            // A null or empty session country falls back to the locale country, lowercased, so
            // "US" becomes "us".
            return if (session.isNullOrEmpty()) (Locale.getDefault().country ?: "").lowercase(Locale.getDefault()) else session.lowercase(Locale.getDefault())
        }

        // Singleton database
        fun getDatabase(): AppDatabase = AppDatabase.instance

        // App config
        fun getAppConfig(): AppConfigModel = Bdjfldjfkjsoiuer.getAppConfig()

        fun isAllowed(): Boolean = true

        fun clearPayModel() {
            payModel = null
        }

        val cache: ConcurrentMap<String, Any> = ConcurrentHashMap()
    }

    // Interceptor for headers
    class AuthHeaderInterceptor(private val appCode: String) : w_2 {
        @Throws(IOException::class)
        override fun a(chain: w_2.a_2): e0_2 {
            val original = chain.t()
            val builder = original.i()
                .f("x-st", Bdjfldjfkjsoiuer.getStHeader())
                .f("x-ap", appCode)
                .f("x-av", Build.VERSION.SDK_INT.toString())
                .f("x-pk", getInstance().packageName)
                .f("language", Locale.getDefault().language.lowercase(Locale.getDefault()))
                .f("variant", AppUpdateHelper.getProviderName())
                .h(original.h(), original.a())

            try {
                // If the country cannot be resolved, the header is left out and the request still
                // proceeds.
                builder.f("x-c", getCountryCode())
            } catch (_: Exception) { }

            // User headers are sent only when a user is known; a missing auth token is sent as an
            // empty string.
            getInstance().getUser()?.let { user ->
                builder.f("user-id", user.userId.toString())
                builder.f("auth-token", PreferenceStore.lazyInstance().getAuthToken() ?: "")
            }

            return chain.a(builder.b())
        }
    }


}
