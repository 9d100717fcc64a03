/*
 * Checks that the host saved with setHost2 becomes the API root, and that the app config is saved
 * encrypted but reads back whole.
 */
package app.billing

import com.calbetor.animapp.App
import com.calbetor.animapp.model.AppConfigModel
import crypto.codec.AppPaths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {

    @Test
    fun serverHostStoredAsHost2IsTheApiRoot() {
        // NetworkHelper.downloadCer stores the host with setHost2; the API client's root reads it.
        App.instance.settings.setHost2("http://127.0.0.1:8080")
        // The root gains a trailing slash: ...:8080 reads back as ...:8080/.
        assertEquals("http://127.0.0.1:8080/", AppPaths.getRootPath())
    }

    @Test
    fun appConfigIsStoredEncryptedWithTheProviderKeysAndReadBack() {
        val store = PreferenceStore.getInstance()
        store.setAppConfig(AppConfigModel().apply { tmdbKey = "tmdb-1"; adInterval = 7 })

        // The raw app_config string must not contain the plain key, which shows the value was not
        // stored as given.
        assertFalse(store.getString("app_config")!!.contains("tmdb-1"))
        val read = store.getAppConfig()!!
        assertEquals("tmdb-1", read.tmdbKey)
        assertEquals(7, read.adInterval)
    }
}
