package com.calbetor.animapp.activities

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import app.listeners.LoginGraphCallback
import app.listeners.LoginResultHandler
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ServerTest

@RunWith(RobolectricTestRunner::class)
class AccountsTest : ServerTest() {

    private fun facebookLogin(activity: LoginActivity, id: String, name: String) =
        LoginGraphCallback(activity, null).onCompleted(JSONObject().put("id", id).put("name", name).put("email", "$id@fb.test"), null)

    @Test
    fun facebookSignInAndLogout() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        facebookLogin(activity, "fb1", "Moon Reader")
        waitFor { settings.user != null }
        assertEquals("Moon Reader", settings.user!!.name)
        assertTrue(settings.getAuthToken()!!.isNotEmpty())
    }

    @Test
    fun takenNameIsRefusedThenAnotherAccepted() {
        facebookLogin(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "fb1", "Star Keeper")
        waitFor { settings.user != null }
        settings.user = null
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        facebookLogin(activity, "fb2", "Star Keeper")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(settings.user)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.name).setText("Star Keeper Two")
        dialog.findViewById<ImageView>(R.id.goo).performClick()
        waitFor { settings.user != null }
        assertEquals("Star Keeper Two", settings.user!!.name)
    }

    @Test
    fun emailLinkSignInAsksForANameAndSignsIn() {
        settings.setFcmToken("push-token")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.emailLogin).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.email).setText("reader@mail.test")
        dialog.findViewById<android.view.View>(R.id.goo).performClick()
        waitFor { FirebaseAuth.sentLinks.isNotEmpty() }
        // the user opens the link: the push service hands it to the resumed login screen
        EventBus.getDefault().post(DynamicLinkEvent(FirebaseAuth.sentLinks.last()))
        waitFor { ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog()?.isShowing == true }
        val nameDialog = ShadowDialog.getLatestDialog()
        nameDialog.findViewById<EditText>(R.id.name).setText("Mail Reader")
        nameDialog.findViewById<ImageView>(R.id.goo).performClick()
        waitFor { settings.user != null }
        assertEquals("reader@mail.test", settings.user!!.email)
    }

    @Test
    fun pushMessagesStoreWhatTheyCarryAndPostNotifications() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app").addData("notification", """{"type":6,"link":"https://x/login?oobCode=1"}""").build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, shadowOf(manager).allNotifications.size)
        service.onMessageReceived(RemoteMessage.Builder("app").addData("notification", """{"type":7,"allowNotAnime":true}""").build())
        assertNull(settings.getHost2())
        service.onNewToken("new-token")
        assertEquals("new-token", settings.getFcmToken())
    }

    @Test
    fun leaderboardShowsTheServersRanks() {
        val activity = Robolectric.buildActivity(LeaderBoardActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.leader_board_recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) == 10 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Aiko", first.findViewById<TextView>(R.id.leader_board_user_name).text.toString())
        // 94 minutes show as whole hours
        assertEquals("1", first.findViewById<TextView>(R.id.leader_board_total_seconds).text.toString())
        assertEquals("Farid", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.leader_board_user_name).text.toString())
    }

    @Test
    fun googleSignInSignsInTheKnownAccount() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val account = GoogleSignInAccount.zaa("g-1001", null, "aiko@mail.test", "Aiko", null, null, null, 0L, "g-1001", emptySet())
        LoginResultHandler(activity).onActivityResult(ActivityResult(android.app.Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account)))
        waitFor { settings.user != null }
        assertEquals(1, settings.user!!.userId)
        assertEquals("Aiko", settings.user!!.name)
    }
}
