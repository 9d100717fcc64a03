/*
 * Runs the account flows. Facebook and Google sign-in are driven by the results their screens hand
 * back, and a taken name is refused. Email-link sign-in is tested with the link arriving both by
 * event and by notification, along with push handling and the leaderboard. Every login screen a
 * test opens is torn down afterwards. Success is judged from settings.user and the stored auth
 * token, which the tests poll with waitFor because sign-in completes later.
 */
package com.calbetor.animapp.activities

import android.app.NotificationManager
import android.content.Context
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import app.listeners.LoginGraphCallback
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.calbetor.animapp.App
import com.calbetor.animapp.firebase.MyFirebaseMessagingService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import com.snikpik.android.R
import events.DynamicLinkEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.ServerTest

@RunWith(RobolectricTestRunner::class)
class AccountsTest : ServerTest() {
    private val screens = ArrayList<ActivityController<LoginActivity>>()

    /** A resumed login screen, closed after the test: its resumed flag and event subscription outlive it otherwise. */
    private fun loginScreen() = Robolectric.buildActivity(LoginActivity::class.java).setup().also { screens.add(it) }

    /**
     * Steps each screen down through pause, stop and destroy, in lifecycle order.
     */
    @After
    fun closeLoginScreens() = screens.forEach { it.pause().stop().destroy() }

    private fun facebookLogin(activity: LoginActivity, id: String, name: String) =
        LoginGraphCallback(activity, null).onCompleted(JSONObject().put("id", id).put("name", name).put("email", "$id@fb.test"), null)

    @Test
    fun facebookButtonStartsFacebooksLoginAndItsResultSignsIn() {
        val activity = loginScreen().get()
        activity.findViewById<View>(R.id.facebook_layout).performClick()
        // The click must have started an activity for result; this is that request.
        val started = shadowOf(activity).nextStartedActivityForResult
        // Only the target class is checked, which must be the Facebook SDK's FacebookActivity.
        assertEquals(FacebookActivity::class.java.name, started.intent.component!!.className)
        // Facebook's screen answers the request it was given with a token for the seed's Facebook user (Ben)
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // Reuses the request's application id and permissions, so the token answers the request
        // that was actually made; f-1002 is the user id.
        val token = AccessToken("fb-token", request.applicationId, "f-1002", request.permissions, null, null, null, null, null, null)
        // Wrapped as a token result under LoginFragment.RESULT_KEY, the form this test uses for
        // the screen's answer.
        val result = Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
        // Delivers RESULT_OK against the same intent that was started, as if the Facebook screen
        // had finished.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        waitFor { settings.user != null }
        assertEquals("Ben", settings.user!!.name)
        // A non-empty stored token shows the server login succeeded, not just that a local user
        // was set.
        assertTrue(settings.getAuthToken()!!.isNotEmpty())
    }

    @Test
    fun takenNameIsRefusedThenAnotherAccepted() {
        // The first account claims the name Star Keeper.
        facebookLogin(loginScreen().get(), "fb1", "Star Keeper")
        waitFor { settings.user != null }
        // Cleared so that a user appearing later can only come from the second sign-in.
        settings.user = null
        val activity = loginScreen().get()
        // A different Facebook id with the same name: instead of signing in, a dialog is expected.
        facebookLogin(activity, "fb2", "Star Keeper")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog is up but no user is stored, so the refused name signed nobody in.
        assertNull(settings.user)
        val dialog = ShadowDialog.getLatestDialog()
        // A free name is typed, and the goo button submits it.
        dialog.findViewById<EditText>(R.id.name).setText("Star Keeper Two")
        dialog.findViewById<ImageView>(R.id.goo).performClick()
        waitFor { settings.user != null }
        assertEquals("Star Keeper Two", settings.user!!.name)
    }

    @Test
    fun emailLinkSignInAsksForANameAndSignsIn() {
        settings.setFcmToken("push-token")
        val activity = loginScreen().get()
        activity.findViewById<android.view.View>(R.id.emailLogin).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.email).setText("reader@mail.test")
        dialog.findViewById<android.view.View>(R.id.goo).performClick()
        // Waits until FirebaseAuth.sentLinks holds the link for the address just entered.
        waitFor { FirebaseAuth.sentLinks.isNotEmpty() }
        // the user opens the link: the push service hands it to the resumed login screen
        EventBus.getDefault().post(DynamicLinkEvent(FirebaseAuth.sentLinks.last()))
        // The email dialog may still be the latest one, so this waits for a different dialog that
        // is showing.
        waitFor { ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog()?.isShowing == true }
        val nameDialog = ShadowDialog.getLatestDialog()
        nameDialog.findViewById<EditText>(R.id.name).setText("Mail Reader")
        nameDialog.findViewById<ImageView>(R.id.goo).performClick()
        waitFor { settings.user != null }
        // The signed-in user carries the email the link was sent to.
        assertEquals("reader@mail.test", settings.user!!.email)
    }

    @Test
    fun pushMessagesStoreWhatTheyCarryAndPostNotifications() {
        // setupService creates the service, so its handlers can be called directly.
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // Type 6 carries a login link; with no login screen open in this test, it ends up as the
        // one notification counted next.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("notification", """{"type":6,"link":"https://x/login?oobCode=1"}""").build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, shadowOf(manager).allNotifications.size)
        service.onMessageReceived(RemoteMessage.Builder("app").addData("notification", """{"type":7,"allowNotAnime":true}""").build())
        // After a type 7 message the stored host is still unset.
        assertNull(settings.getHost2())
        // A new token replaces the stored push token.
        service.onNewToken("new-token")
        assertEquals("new-token", settings.getFcmToken())
    }

    @Test
    fun leaderboardShowsTheServersRanks() {
        val activity = Robolectric.buildActivity(LeaderBoardActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.leader_board_recyclerView)
        // Waits until the server's ten rows are in the adapter.
        waitFor { (list.adapter?.itemCount ?: 0) == 10 }
        // The list is measured and laid out by hand at 1080x1920, so holders exist for positions 0
        // and 1.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Aiko ranks first. Her 94 minutes are 5640 seconds, or 1.57 hours, and the expected 1
        // shows the fraction is dropped, not rounded.
        assertEquals("Aiko", first.findViewById<TextView>(R.id.leader_board_user_name).text.toString())
        // 94 minutes show as whole hours
        assertEquals("1", first.findViewById<TextView>(R.id.leader_board_total_seconds).text.toString())
        // The server's order is kept: Farid is second.
        assertEquals("Farid", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.leader_board_user_name).text.toString())
    }

    @Test
    fun googleButtonStartsGooglesSignInAndItsResultSignsIn() {
        val activity = loginScreen().get()
        activity.findViewById<View>(R.id.google_layout).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // The target is named by string: Google's sign-in hub activity.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", started.intent.component!!.className)
        // Google's screen hands back the account the user picked: the seed's Google user
        val account = GoogleSignInAccount.zaa("g-1001", null, "aiko@mail.test", "Aiko", null, null, null, 0L, "g-1001", emptySet())
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        waitFor { settings.user != null }
        // userId 1 is the id the server has for the g-1001 account.
        assertEquals(1, settings.user!!.userId)
        assertEquals("Aiko", settings.user!!.name)
    }

    @Test
    fun loginLinkWhileTheLoginScreenIsInTheBackgroundIsNotifiedAndSignsIn() {
        settings.setFcmToken("push-token")
        val controller = loginScreen()
        controller.get().findViewById<View>(R.id.emailLogin).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.email).setText("away@mail.test")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.goo).performClick()
        waitFor { FirebaseAuth.sentLinks.isNotEmpty() }
        // the user goes to the mail app; the link arrives as a push
        controller.pause().stop()
        // The login screen is paused and stopped here, so the link must come by notification. The
        // push has type 6 and the sent link, the same shape as in the push test.
        val push = JSONObject().put("type", 6).put("link", FirebaseAuth.sentLinks.last()).toString()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("app").addData("notification", push).build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() requires exactly one notification.
        val notification = shadowOf(manager).allNotifications.single()
        // tapping it brings the login screen back with the link
        controller.newIntent(shadowOf(notification.contentIntent).savedIntent).restart().resume()
        // The notification's saved intent is replayed into the same screen, which is then
        // restarted and resumed as a tap would do. Both checks are needed, because an older dialog
        // can still be the latest until the name dialog shows.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.name) != null && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.name).setText("Away Reader")
        ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.goo).performClick()
        waitFor { settings.user != null }
        assertEquals("away@mail.test", settings.user!!.email)
    }
}
