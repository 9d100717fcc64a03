package api

import com.calbetor.animapp.App
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerTest

/** The app's API client (App's OkHttp client with its headers) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppApiTest : ServerTest() {
    @Test
    fun loginThenProfileCarriesTheStoredToken() {
        val login = call { AppApi.getInstance().login("aiko@example.test", "Aiko", "", "google", "g-1001", "dev", "35", "d1", "") }
        assertTrue(login.success)
        settings.setAuthToken(login.userModel!!.authToken)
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
        assertEquals(config.tmdbKey, settings.getAppConfig()!!.tmdbKey)
        server.stop()
        AppApi.clearInstance()
        // a 503 after the last retry keeps what was loaded before
        assertEquals(config.tmdbKey, call { Bdjfldjfkjsoiuer.fetchAppConfig(3) }!!.tmdbKey)
    }
}
