/*
 * Drives HomeActivity under Robolectric against the server that the ServerTest base provides, and
 * checks what the home screen shows and stores. Each test builds the activity with home(), then
 * polls with the inherited waitFor until texts() finds an expected title under the fragment
 * container. Settings, the served seed and the app config are shared with later tests. So
 * withCertificateServer resets its setting in a finally block, and the config test fetches the
 * seed's config again once it ends. Some tests reshape the served seed with serveChanged before
 * the activity starts, because the screen reads the server only while it loads.
 */
package com.calbetor.animapp.activities

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.AppApi
import com.calbetor.animapp.App
import com.calbetor.animapp.firebase.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import com.google.gson.JsonParser
import com.calbetor.animapp.model.UserModel
import com.snikpik.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.ServerTest
import java.net.URL
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class HomeTest : ServerTest() {

    /**
     * Collects the text of every TextView under view, depth first in child order. A view that is
     * neither a TextView nor a ViewGroup adds nothing, so a subtree holding only images gives an
     * empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search that returns the first view, view itself included, which is an instance
     * of type. It returns null when no view in the tree matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * setup() takes the activity through create, start and resume, so its loading has already
     * begun when the instance is returned.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Only text inside the fragment container counts, so titles shown elsewhere on the screen
     * cannot satisfy a check.
     */
    private fun shown(a: HomeActivity) = texts(a.findViewById(R.id.fragmentContainer))

    /** Points only the certificate-server setting at the stand-in; [block] runs with no host stored. */
    private fun withCertificateServer(block: () -> Unit) {
        // The endpoint is on the same test server, so the certificate read back in the test below
        // is the one the app was given.
        settings.setCerServer(server.baseUrl() + "cer/animefanz")
        // With no host stored, the assertions that follow can only pass if the start fills the
        // host in again.
        settings.setHost2(null)
        // The finally block clears the setting even when block throws, so a failing test does not
        // leave it set for the next one.
        try { block() } finally { settings.setCerServer(null) }
    }

    @Test
    fun homeListShowsTheLatestEpisodesOfTheServer() {
        val a = home()
        waitFor { shown(a).any { it.contains("Harbor of Stars: Beacon") } }
    }

    @Test
    fun aFreshStartTakesHostAndCertificateFromTheCertificateServer() = withCertificateServer {
        val a = home()
        waitFor { shown(a).any { it.contains("Harbor of Stars: Beacon") } }
        // The stored host must now be the test server's own host.
        assertEquals(server.host(), settings.getHost2())
        // Reads the same endpoint directly over HTTP and takes its "cer" field. The Base64
        // encoding of the bytes the app holds must equal that field.
        val served = JsonParser.parseString(URL(server.baseUrl() + "cer/animefanz").readText()).asJsonObject["cer"].asString
        assertEquals(served, Base64.getEncoder().encodeToString(App.instance.getCerBytes()))
    }

    @Test
    fun theCallAfterACertificateChangePushFetchesTheHostAgain() = withCertificateServer {
        // Creates the API instance before the push arrives, so the push acts on a client that is
        // already running.
        call { AppApi.getInstance() }
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("app").addData("notification", """{"type":7,"allowNotAnime":true}""").build())
        assertNull(settings.getHost2())
        val a = home()
        waitFor { shown(a).any { it.contains("Harbor of Stars: Beacon") } }
        // The next start has fetched the host again from the certificate server.
        assertEquals(server.host(), settings.getHost2())
    }

    @Test
    fun aPaidUsersExpiryArrivesWithTheProfile() {
        // Gives the second user in the served seed an expiry date. The session stored next, for
        // user id 2, loads that profile.
        serveChanged { it.getAsJsonArray("users")[1].asJsonObject.addProperty("tubePaymentExpireDate", "2031-02-01") }
        settings.setAuthToken("seed-token-ben")
        settings.user = UserModel().apply { userId = 2; name = "Ben" }
        home()
        // There is no UI check here. The test waits until App reports the date from the profile
        // loaded at start.
        waitFor { App.getExpireDate() == "2031-02-01" }
    }

    @Test
    fun aStaleSessionShowsTheExpiryMessageAndKeepsTheStoredUser() {
        // A token the server does not accept. The app shows the session-expired toast, but the
        // stored user, email included, must stay as it was.
        settings.setAuthToken("token-of-an-old-session")
        settings.user = UserModel().apply { userId = 2; name = "Ben"; email = "ben@example.test" }
        home()
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("Your session has been expired") == true }
        assertEquals("ben@example.test", settings.user!!.email)
    }

    @Test
    fun aTabSwitchShowsItsList() {
        val a = home()
        // selectSearchTab is a static helper on HomeActivity that takes the activity whose tab it
        // switches.
        HomeActivity.selectSearchTab(a)
        waitFor { shown(a).any { it.contains("Quiet Garden Days") } }
    }

    @Test
    fun searchShowsMatchingResults() {
        val a = home()
        HomeActivity.selectSearchTab(a)
        waitFor { shown(a).any { it.contains("Quiet Garden Days") } }
        a.binding!!.searchText.setText("Harbor")
        // Both conditions are checked in one poll. A list still showing the unfiltered results
        // fails, because the non-matching title must be gone as well.
        waitFor { shown(a).any { it.contains("Harbor of Stars") } && shown(a).none { it.contains("Quiet Garden Days") } }
    }

    @Test
    fun aGenreFiltersTheList() {
        val a = home()
        HomeActivity.selectSearchTab(a)
        waitFor { shown(a).any { it.contains("Harbor of Stars") } }
        // Fills the activity's recyclerView with the genre list, which the wait below reads.
        a.setupGenreList()
        val genres = a.binding!!.recyclerView
        waitFor { texts(genres).contains("Slice of Life") }
        // A RecyclerView has no child views until it is measured and laid out. The 1000 by 2000
        // pixel bounds make room for the genre rows to be bound, so the wanted row can be found
        // and clicked.
        genres.measure(0, 0); genres.layout(0, 0, 1000, 2000)
        (0 until genres.childCount).map { genres.getChildAt(it) }
            .first { texts(it).contains("Slice of Life") }.performClick()
        // After the genre tap, only the matching title remains and the other title is gone.
        waitFor { shown(a).any { it.contains("Quiet Garden Days") } && shown(a).none { it.contains("Harbor of Stars") } }
    }

    @Test
    fun pullToRefreshLoadsTheListAgain() {
        val a = home()
        waitFor { shown(a).any { it.contains("Harbor of Stars: Beacon") } }
        // Found by type because the swipe layout lives inside the fragment, not in the activity's
        // own views.
        val swipe = find(a.findViewById(R.id.fragmentContainer), SwipeRefreshLayout::class.java)!!
        // Set to true first, so the wait below can see the flag drop back to false when the reload
        // ends.
        swipe.isRefreshing = true
        // SwipeRefreshLayout offers no getter for its listener. So the private mListener field is
        // read by reflection, and onRefresh is called as a real pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { !swipe.isRefreshing }
        waitFor { shown(a).any { it.contains("Harbor of Stars: Beacon") } }
    }

    @Test
    fun theLogoutConfirmationClearsTheUser() {
        settings.user = UserModel().apply { userId = 1; name = "Aiko" }
        val a = home()
        // onLogoutClick is a static helper that takes the activity and a view, here the binding's
        // root.
        HomeActivity.onLogoutClick(a, a.binding!!.root)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main-looper tasks queued by the positive button, so the user is cleared before
        // the assertions read it.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(App.instance.user)
        assertNull(settings.user)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theConfigsRestrictionAndUpdatePromptOpenTheirScreens() {
        // Adds restriction fields and an update prompt with latestVersionCode 59 to the served
        // config. This must happen before home() so the start fetches the changed config.
        serveChanged { seed ->
            val config = seed.getAsJsonObject("config")
            config.add("restrictedToYoutube", JsonParser.parseString("true"))
            config.add("restrictedNote", JsonParser.parseString("\"Get the full app\""))
            config.add("restrictedUrl", JsonParser.parseString("\"https://full.example/app\""))
            config.add("appUpdate", JsonParser.parseString("""{"text_en": "Version 59 is out", "latestVersionCode": 59}"""))
        }
        try {
            val a = home()
            val started = mutableListOf<android.content.Intent>()
            // nextStartedActivity hands out each started intent only once. So intents are gathered
            // across polls until two have been seen.
            waitFor { shadowOf(a).nextStartedActivity?.let { started += it }; started.size >= 2 }
            val byClass = started.associateBy { it.component!!.className }
            // Exactly these two screens are started, and no others.
            assertEquals(setOf(RestrictedActivity::class.java.name, AppUpdateActivity::class.java.name), byClass.keys)
            // Each screen is built from the intent HomeActivity sent, so it gets the extras the
            // home screen put there.
            val restricted = Robolectric.buildActivity(RestrictedActivity::class.java, byClass[RestrictedActivity::class.java.name]).setup().get()
            assertEquals("Get the full app", restricted.binding.description.text.toString())
            // no app here opens the link: it is shown in a dialog, whose OK button closes it
            shadowOf(App.instance).checkActivities(true)
            restricted.binding.actionButton.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.close).performClick()
            assertFalse(dialog.isShowing)
            val update = Robolectric.buildActivity(AppUpdateActivity::class.java, byClass[AppUpdateActivity::class.java.name]).setup().get()
            assertEquals("Version 59 is out", update.findViewById<TextView>(R.id.description).text.toString())
        } finally {
            // the fetched config outlives this test: fetch the seed's own config again
            serve(seedFile)
            call { Bdjfldjfkjsoiuer.fetchAppConfig() }
        }
    }
}
