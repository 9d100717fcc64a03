/*
 * Follows episodes out of the app and back in. The player shares an episode link. That link, and a
 * notification tap, both resolve to HomeActivity, which starts VideoPlayerActivity with the same
 * video id, whether the app is starting or already running. Other tests check that a new push
 * token is sent on the next start, that a playback error with debug on reaches the server's debug
 * log, and that the more menu opens the news page. The player and referral flows post delayed
 * tasks, so waitWithClock advances the main looper clock by 100 ms on every poll. started() picks
 * out, from an activity's launches, the first intent aimed at a given class.
 */
package com.calbetor.animapp.activities

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.billing.NotificationHelper
import com.calbetor.animapp.firebase.MyFirebaseMessagingService
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.NotificationModel
import com.calbetor.animapp.model.UserModel
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import com.google.gson.JsonParser
import com.snikpik.android.R
import io.branch.referral.Branch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ServerTest
import java.time.Duration

/** Share links, the links and notification taps that open the app, the push token, debug logs and the news page. */
@RunWith(RobolectricTestRunner::class)
class LinksTest : ServerTest() {
    /**
     * A getter, so every access reads the application of the test that is running now.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The episode that most tests open. The notification test uses 1102 as a second one.
     */
    private val video = 1101

    /** Like waitFor, with the main looper's clock moving too (the player's and the referral's delays). */
    private fun waitWithClock(done: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    private fun signIn() {
        settings.user = UserModel().apply { userId = 1; name = "Aiko" }
        settings.setAuthToken("seed-token-aiko")
    }

    /**
     * The player is told which episode to open through the "video_id" extra.
     */
    private fun player(): VideoPlayerActivity = Robolectric.buildActivity(VideoPlayerActivity::class.java,
        Intent(context, VideoPlayerActivity::class.java).putExtra("video_id", video)).setup().get()

    /** The activity [a] starts next (skipping others), waiting for it. */
    private fun started(a: android.app.Activity, type: Class<*>): Intent {
        var intent: Intent? = null
        // Intents for other classes are taken and dropped. Polling continues until one aimed at
        // type appears.
        waitWithClock { intent = shadowOf(a).nextStartedActivity?.takeIf { it.component?.className == type.name }; intent != null }
        return intent!!
    }

    @Test
    fun sharingAnEpisodeSendsItsLink() {
        val a = player()
        waitWithClock { a.getEpisode() != null }
        a.getBinding().shareLayout.performClick()
        var chooser: Intent? = null
        // The share goes through a chooser. The intent it wraps, in EXTRA_INTENT, carries the
        // shared text.
        waitWithClock { chooser = shadowOf(a).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link is whatever follows the first line break. For "Beacon\n<link>", that gives
        // "<link>".
        val link = Uri.parse(text.substringAfter("\n"))
        // The query is cleared so only the path is compared. The video_id parameter is checked on
        // its own in the next line.
        assertEquals("https://videoapp.example/app/content/$video", link.buildUpon().clearQuery().build().toString())
        assertEquals("$video", link.getQueryParameter("video_id"))
    }

    @Test
    fun openingASharedLinkOpensItsEpisode() {
        var link: String? = null
        // Builds the same kind of link the player shares. The listener stores the URL it receives
        // in link.
        AppHelper.generateVideoShareLink(context, video, "Beacon", null, null, Branch.BranchLinkCreateListener { url, _ -> link = url })
        // the OS hands the link to the activity that the manifest declares for it
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Resolves the link against the intent filters declared in the manifest.
        val target = context.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        assertEquals(HomeActivity::class.java.name, target)
        val home = Robolectric.buildActivity(HomeActivity::class.java, view).setup().get()
        assertEquals(video, started(home, VideoPlayerActivity::class.java).getIntExtra("video_id", 0))
    }

    @Test
    fun eachNotificationTapOpensItsOwnEpisodeAlsoInARunningApp() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each posted notification is found by its title, "Episode <id>", so 1101 becomes "Episode
        // 1101". single() fails unless exactly one notification has that title.
        val taps = listOf(video, 1102).map { id ->
            NotificationHelper(context).handleNotification(null, NotificationModel().apply {
                type = NotificationModel.TYPE_NEW_EPISODE; videosModel = EpisodeModel().apply { videoId = id; videoTitle = "Episode $id" }
            })
            shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "Episode $id" }.contentIntent
        }
        // the older one, tapped while the app is closed
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(taps[0]).savedIntent).setup()
        assertEquals(video, started(home.get(), VideoPlayerActivity::class.java).getIntExtra("video_id", 0))
        // the newer one reaches the running start screen
        home.newIntent(shadowOf(taps[1]).savedIntent)
        assertEquals(1102, started(home.get(), VideoPlayerActivity::class.java).getIntExtra("video_id", 0))
    }

    @Test
    fun aRefreshedPushTokenReachesTheServerOnTheNextStart() {
        signIn()
        // Set to true so the assertion after onNewToken shows that the service clears it.
        settings.isToken58 = true
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("refreshed-token")
        assertFalse(settings.isToken58)
        // The activity is not kept. Its start alone is expected to send the token.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // the flag is set again only when the server took the token
        waitFor { settings.isToken58 }
    }

    @Test
    fun aPlaybackErrorWithDebugOnReachesTheServersDebugLog() {
        // Turns on debugEnabled in the served config before the start fetches it.
        serveChanged { it.getAsJsonObject("config").add("debugEnabled", JsonParser.parseString("true")) }
        try {
            signIn()
            // Cleared so the wait below can only pass once a new session id has been stored.
            settings.setSessionId(null)
            Robolectric.buildActivity(HomeActivity::class.java).setup()
            // the start opens a session and loads the config with its debug switch
            waitFor { !settings.sessionId.isNullOrEmpty() && Bdjfldjfkjsoiuer.getAppConfig().debugEnabled }
            // the old mirror's link, tried first, fails to play
            player()
            // Waits until the server has recorded a debug_log request. The first one must name the
            // video and carry logs that mention onPlayerError.
            waitWithClock { server.records("debug_log").isNotEmpty() }
            val params = server.records("debug_log").first().getAsJsonObject("params")
            assertEquals("$video", params.get("video_id").asString)
            assertTrue(params.get("logs").asString.contains("onPlayerError"))
        } finally {
            // the fetched config outlives this test: fetch the seed's own config again
            serve(seedFile)
            call { Bdjfldjfkjsoiuer.fetchAppConfig() }
        }
    }

    @Test
    fun theMoreMenuOpensTheNewsPage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // performIdentifierAction triggers the more item as a tap on it would.
        home.binding!!.appbar.menu.performIdentifierAction(R.id.more, 0)
        // The more menu opens a dialog. Its news row starts WebViewActivity.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.more_news).performClick()
        val page = Robolectric.buildActivity(WebViewActivity::class.java, started(home, WebViewActivity::class.java)).setup().get()
        // lastLoadedUrl is the address Robolectric's WebView shadow last received.
        assertEquals("https://www.animenewsnetwork.com", shadowOf(page.binding.webView).lastLoadedUrl)
    }
}
