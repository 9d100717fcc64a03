package api

import android.os.Looper
import app.billing.PreferenceStore
import com.calbetor.animapp.App
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.nio.file.Paths

/** The app's API client (App's OkHttp client with its headers) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppApiTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/host/server/seed.json"))
        PreferenceStore.getInstance().setHost2(server.host())
        AppApi.clearInstance()
    }

    @After
    fun stop() { runCatching { server.stop() } }

    /** Runs [block] off the main thread while the main looper keeps running what it posts. */
    private fun <T> call(block: suspend () -> T): T {
        val job: Deferred<T> = GlobalScope.async { block() }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return job.getCompleted()
    }

    @Test
    fun loginThenProfileCarriesTheStoredToken() {
        val login = call { AppApi.getInstance().login("aiko@example.test", "Aiko", "", "google", "g-1001", "dev", "35", "d1", "") }
        assertTrue(login.success)
        PreferenceStore.getInstance().setAuthToken(login.userModel!!.authToken)
        App.instance.setUser(login.userModel)
        val profile = call { AppApi.getInstance().getProfile(login.userModel!!.userId) }
        assertTrue(profile.msg, profile.success)
        assertEquals("Aiko", profile.data!!.user!!.name)
        assertEquals(listOf(1, 2), profile.data!!.animeIds)
    }

    @Test
    fun appConfigIsLoadedStoredAndKeptWhenTheServerFails() {
        val config = call { Bdjfldjfkjsoiuer.fetchAppConfig() }!!
        assertTrue(config.tmdbKey!!.isNotEmpty())
        // stored encrypted in the settings and read back
        assertEquals(config.tmdbKey, PreferenceStore.getInstance().getAppConfig()!!.tmdbKey)
        server.stop()
        AppApi.clearInstance()
        // a 503 after the last retry keeps what was loaded before
        assertEquals(config.tmdbKey, call { Bdjfldjfkjsoiuer.fetchAppConfig(3) }!!.tmdbKey)
    }
}
