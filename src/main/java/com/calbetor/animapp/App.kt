/*
 * Holds the process-wide application object, which sets up preferences, purchases, ads and startup
 * work in onCreate and builds the OkHttp client builders used elsewhere. Its companion exposes
 * that instance plus shared state: a pay model, a cache map, and certificate bytes loaded from
 * storage or downloaded through NetworkHelper. fetchCer fills cerBytes, which createSslClient
 * turns into a one-certificate trust store, an optional public-key pin and a hostname check
 * against the stored host. createSslClient reads the instance, so onCreate must have run first.
 * Every request through that client passes AuthHeaderInterceptor, which adds app, device, locale,
 * country and user headers.
 */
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
import app.billing.AesCipher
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
import timber.log.Timber
import startup.StartupHelper
import com.google.gson.Gson
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class App : BaseApplication() {
    /**
     * Raw certificate bytes; null or empty means none is loaded, and createSslClient then falls
     * back to the bundled raw resource.
     */
    private var cerBytes: ByteArray? = null
    /**
     * Seeded from the stored isTheme preference in onCreate and changeable through
     * setFeatureEnabled; nothing here writes the change back to settings.
     */
    private var featureEnabled = false
    /**
     * Both builders stay null until onCreate runs; client keeps the OkHttp redirect default, while
     * streamClientBuilder turns redirects off.
     */
    private var client: OkHttpClient.Builder? = null
    private var streamClientBuilder: OkHttpClient.Builder? = null
    /**
     * Cache behind the user getter; null means settings are read again on the next access.
     */
    private var userModel: UserModel? = null

    // Lazily built from the stream client
    private val lazyClientHolder = lazy {
        // At most three downloads run at once, progress is reported every 3.5 seconds and a failed
        // download is retried up to twice; the downloader uses getStreamClient, so first access
        // before onCreate throws.
        val config = FetchConfiguration.Builder(this)
            .setDownloadConcurrentLimit(3)
            .setProgressReportingInterval(3500L)
            .setAutoRetryMaxAttempts(2)
            .setHttpDownloader(OkHttpDownloader(getInstance().getStreamClient()))
            .build()

        Fetch.Impl.getInstance(config)
    }

    val settings: PreferenceStore get() = PreferenceStore.getInstance()

    fun getCerBytes(): ByteArray? = cerBytes
    

    val isFeatureEnabled: Boolean get() = featureEnabled


    val lazyClient: Fetch get() = lazyClientHolder.value

    override fun onCreate() {
        // instance is assigned before super.onCreate so anything the base class triggers can
        // already call getInstance.
        instance = this
        super.onCreate()

        featureEnabled = PreferenceStore.getInstance().isTheme

        // Reading PurchaseManager.instance forces its creation; runCatching swallows any failure
        // so startup continues.
        runCatching { PurchaseManager.instance }

        // A failing ad setup is likewise ignored.
        runCatching {
            AdManager.initialize(applicationContext)
        }

        StartupHelper.initialize(this)

        client = buildHttpClient()
        // Each buildHttpClient call starts a new builder, so disabling redirects here leaves
        // client untouched.
        streamClientBuilder = buildHttpClient().apply { followRedirects(false) }


    }

    /**
     * Timeouts are 15 s for connect and write and 40 s for read, before applyClientSettings adds
     * its settings.
     */
    private fun buildHttpClient(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            .applyClientSettings()

        try {
            builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
        } catch (e: Exception) {
            Timber.e(e)
        }

        return builder
    }


    fun getClient(): OkHttpClient.Builder? = client

    /**
     * This throws if onCreate has not yet set streamClientBuilder.
     */
    fun getStreamClient(): OkHttpClient = streamClientBuilder!!.build().newBuilder().connectTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .readTimeout(50, TimeUnit.SECONDS)
        .build()

    // Context.getUser() (a hidden platform method) keeps the getter's JVM name apart
    val user: UserModel?
        @JvmName("getUserModel") get() {
        // Only the first read after a reset goes to settings; a null stored user leaves the cache
        // null, so the next call tries again.
        if (userModel == null) {
            userModel = settings.user?.also { user -> this.userModel = user }
        }
        return userModel
    }

    /**
     * let only runs the assignment and returns Unit; these setters change memory, not stored
     * settings.
     */
    fun setCerBytes(bytes: ByteArray?) = let { cerBytes = bytes }

    fun setFeatureEnabled(enabled: Boolean) = let { featureEnabled = enabled }

    fun setUser(userModel: UserModel?) = let { this.userModel = userModel }

    // Drops the cached user, so the next read comes from the stored settings again
    fun reload() = setUser(null)

    companion object {
        // Reading this before onCreate assigns it throws UninitializedPropertyAccessException; the
        // private setter limits assignment to this class.
        @get:JvmName("instance") lateinit var instance: App
            private set
        fun getInstance(): App = synchronized(this) { instance }

        fun hasCerBytes(): Boolean {
            val inst = getInstance()
            // True only for a non-null, non-empty array.
            return inst.getCerBytes() != null && inst.getCerBytes()?.isNotEmpty() == true
        }

        // Shared payment state, filled by refreshPurchaseState, cleared by clearPayModel and read
        // by getExpireDate.
        var payModel: PayModel? = null

        // The job in flight, kept so concurrent fetchCer callers await one download instead of
        // starting several.
        private var fetchJob: Deferred<Boolean>? = null

        // Reloads the stored certificate and downloads it again when missing or forced
        private suspend fun fetchInternal(force: Boolean): Boolean {

            Timber.d("certDebug: fetchInternal")

            return withContext(Dispatchers.IO) {
                val app = getInstance()
                app.setCerBytes(NetworkHelper.loadCer())
                // A stored non-empty certificate skips the download unless force is true; after
                // downloading, the bytes are read back from storage.
                if (app.getCerBytes() == null || app.getCerBytes()!!.isEmpty() || force) {
                    Timber.d( "certDebug: downloadCer")
                    NetworkHelper.downloadCer()
                    getInstance().setCerBytes(NetworkHelper.loadCer())
                }
                // An empty array still counts as success here, unlike in hasCerBytes.
                return@withContext getInstance().getCerBytes() != null
            }

        }


        suspend fun fetchCer(force: Boolean = false): Boolean{
            Timber.d("fetchCer start")
            val currentJob =    synchronized(this) {
                // A new job starts only when none exists or the last one has finished; a caller
                // arriving while one is active joins it, and its own force flag is not used.
                if (fetchJob?.isActive != true) {
                    fetchJob = GlobalScope.async { fetchInternal(force) }
                }
                fetchJob
            }
            // A null result from awaitOrNull is reported as false.
            val res = currentJob?.awaitOrNull() ?: false
            Timber.d("fetchCer end")
            return res
        }

        // SSL client
        fun createSslClient(useLocal: Boolean): OkHttpClient.Builder {
            try {
                // The stored app version is set to 58 on each call; the same code goes out as the
                // x-ap header below.
                if (getInstance().settings.getAppVersion() != 58) {
                    getInstance().settings.setAppVersion(58)
                }
                // Downloaded bytes are used only when useLocal is false and they are non-empty;
                // every other case reads the bundled R.raw.animefanz resource.
                val certFile: InputStream = if (!useLocal && getInstance().getCerBytes() != null) {
                    val bytes = getInstance().getCerBytes()
                    if (bytes == null || bytes.isEmpty()) getInstance().resources.openRawResource(R.raw.animefanz) else ByteArrayInputStream(bytes)
                } else {
                    getInstance().resources.openRawResource(R.raw.animefanz)
                }

                // use closes the stream after one X.509 certificate is parsed from it.
                val cert = certFile.use { CertificateFactory.getInstance("X.509").generateCertificate(it) }
                // The key store starts empty and holds only this certificate, so the trust manager
                // accepts only chains anchored at it.
                val ks = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                    load(null, null)
                    setCertificateEntry("ca", cert)
                }

                val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(ks) }
                val trustManagers = tmf.trustManagers
                val trustManager = trustManagers[0] as X509TrustManager

                val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf<TrustManager>(trustManager), SecureRandom()) }
                val sslSocketFactory = sslContext.socketFactory

                // listOfNotNull drops the null entry, leaving MODERN_TLS and CLEARTEXT.
                val builder = OkHttpClient.Builder().connectionSpecs(
                    listOfNotNull(
                        ConnectionSpec.MODERN_TLS,
                        ConnectionSpec.CLEARTEXT,
                        null
                    )
                )

                // A pin for the stored host is added only when AppApi returns one for this
                // certificate.
                val pinner = AppApi.getPublicKeyPin(cert)
                if (pinner != null) builder.certificatePinner(CertificatePinner.Builder().add(getHostName(), pinner).build())

                builder.sslSocketFactory(sslSocketFactory, trustManager)
                // The session is checked against getHostName rather than the requested host, so
                // each server must present a certificate valid for the stored host.
                val result = builder.hostnameVerifier(HostnameVerifier { _, session ->
                    HttpsURLConnection.getDefaultHostnameVerifier().verify(getHostName(), session)
                })
                    .readTimeout(30, TimeUnit.MINUTES)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.MINUTES)
                result.addInterceptor(AuthHeaderInterceptor("58"))
                return result
            } catch (e: Exception) {
                // Any failure is logged and rethrown wrapped in RuntimeException, so callers never
                // receive a partly built client.
                Timber.e(e)
                throw RuntimeException(e)
            }
        }

        val isPremiumActive: Boolean get() {
            val appConfig = appConfig
            // A YouTube-restricted config always yields false; otherwise the stored isAnime flag
            // decides.
            if (appConfig.restrictedToYoutube) return false
            return getInstance().settings.isAnime

        }

        // Hostname
        fun getHostName(): String {
             val host = PreferenceStore.getInstance().getHost2()
            return (host ?: "").replace("http://", "")
                .replace("https://", "")
                .replace("www.", "")
                .split(":").first()
                .split("/").first()
        }

        fun getExpireDate(): String? {

            // The tube expiry wins when set, then the plain expiry; with no pay model the result
            // is null.
            return payModel?.tubeExpireDate ?: payModel?.expireDate
        }

        // Country code
        val countryCode: String get() {
            val session = getInstance().settings.sessionCountry
            // A non-empty session country wins over the device locale country; both are
            // lowercased, so US becomes us.
            return if (session.isNullOrEmpty()) (Locale.getDefault().country ?: "").lowercase(Locale.getDefault()) else session.lowercase(Locale.getDefault())
        }

        // Singleton database
        val database: AppDatabase get() = AppDatabase.instance

        // App config
        val appConfig: AppConfigModel get() = Bdjfldjfkjsoiuer.getAppConfig()

        fun isAllowed(): Boolean = true

        fun clearPayModel() {
            payModel = null
        }

        // Reads the stored payment back into payModel; nothing stored, or nothing readable, clears it.
        fun refreshPurchaseState() {
            // Decryption or JSON failures are caught by runCatching and leave payModel null.
            payModel = runCatching {
                AesCipher.decrypt(Bdjfldjfkjsoiuer.tialKey, getInstance().settings.payment ?: "")
                    ?.let { Gson().fromJson(it, PayModel::class.java) }
            }.getOrNull()
        }

        // Process-wide map; ConcurrentHashMap rejects null keys and values.
        val cache: ConcurrentMap<String, Any> = ConcurrentHashMap()
    }

    // Interceptor for headers
    class AuthHeaderInterceptor(private val appCode: String) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            // header replaces any value the original request already had under the same name.
            val builder = original.newBuilder()
                .header("x-st", Bdjfldjfkjsoiuer.getInfo)
                .header("x-ap", appCode)
                .header("x-av", Build.VERSION.SDK_INT.toString())
                .header("x-pk", getInstance().packageName)
                .header("language", Locale.getDefault().language.lowercase(Locale.getDefault()))
                .header("variant", AppUpdateHelper.getProviderName())
                .method(original.method, original.body)

            try {
                // countryCode reads the app instance and settings; if that throws, the request
                // goes out without x-c.
                builder.header("x-c", countryCode)
            } catch (_: Exception) { }

            // User headers are sent only when a user is cached or stored; a missing auth token is
            // sent as an empty string.
            getInstance().user?.let { user ->
                builder.header("user-id", user.userId.toString())
                builder.header("auth-token", PreferenceStore.getInstance().getAuthToken() ?: "")
            }

            return chain.proceed(builder.build())
        }
    }


}
