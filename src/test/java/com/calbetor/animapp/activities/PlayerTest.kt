/*
 * Exercises VideoPlayerActivity, DownloaderActivity and SettingsActivity against a StubServer
 * started from the seed file for each test. Before each test the preferences hold a signed-in user
 * with a token and auto-play on, and the server's config is already stored. Unlike the other
 * tests, this class runs its own server and its own waitFor. That waitFor moves the looper clock
 * and real time together, since playback, network calls and downloads finish off the main thread.
 * Helpers open the player for a video id, read the link it is playing, tap player controls, pick a
 * link in a ServerListFragment, and drive a download until its database row exists and its fetch
 * has ended. Results are checked by reading back through AppApi from the same server.
 */
package com.calbetor.animapp.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.exoplayer2.ui.PlayerControlView
import api.AppApi
import app.billing.PreferenceStore
import com.calbetor.animapp.App
import com.calbetor.animapp.fragments.ServerListFragment
import com.calbetor.animapp.model.DownloaderModel
import com.calbetor.animapp.model.UserModel
import com.snikpik.android.R
import com.tonyodev.fetch2.Status
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import app.databinding.DownloadItemBinding
import server.StubServer
import shadows.ShadowCastDevice

/** The player, its links, comments, watch history and downloads against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * A new server for each test, assigned in startServer and stopped in stopServer.
     */
    private lateinit var server: StubServer
    private val context get() = RuntimeEnvironment.getApplication()
    private val video = 1101

    @Before
    fun startServer() {
        server = StubServer.start(0, Paths.get("stubs/host/server/seed.json"))
        // Points the app's host at this test's server, before any API instance is built.
        PreferenceStore.getInstance().setHost2(server.host())
        PreferenceStore.getInstance().user = UserModel().apply { userId = 1; name = "Aiko" }
        PreferenceStore.getInstance().setAuthToken("seed-token-aiko")
        // Auto-play starts on. The auto-play test turns it off through the player's switch.
        PreferenceStore.getInstance().setAuto(true)
        // Cleared after the host is stored, so the API instance used below and by the activities
        // is created for this test's server.
        AppApi.clearInstance()
        // The home screen stores the server's config (its player timeout among it) before any video opens.
        PreferenceStore.getInstance().setAppConfig(runBlocking { AppApi.getInstance().getAppConfig() }.data)
        // the database outlives each test's App: no download row of an earlier test stays
        runBlocking { App.database.downloadDao().deleteById(video) }
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper, its clock going with real time, until the condition holds (at most 20 s). */
    private fun waitFor(condition: () -> Boolean) {
        // 200 polls of 100 ms bound the wait to about 20 s, counted in both looper time and real
        // time.
        repeat(200) {
            if (condition()) return
            // idleFor runs the looper's delayed tasks up to the advanced clock. The sleep gives
            // background threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        // One last check after the final sleep. It fails the test with a message if the condition
        // never held.
        assertTrue("condition not reached", condition())
    }

    private fun player(id: Int = video): VideoPlayerActivity = Robolectric.buildActivity(VideoPlayerActivity::class.java,
        Intent(context, VideoPlayerActivity::class.java).putExtra("video_id", id)).setup().get()

    /**
     * Null until the player helper and its chosen link exist.
     */
    private fun playing(a: VideoPlayerActivity) = a.playerHelper?.linkModel?.link

    /**
     * The controls live inside the player view, so they are looked up there by id.
     */
    private fun control(a: VideoPlayerActivity, id: Int): View = a.getBinding().player.findViewById(id)

    @Test
    fun aVideoOpensAndAFailingLinkGivesWayToOneThatPlays() {
        val activity = player()
        // The old mirror's link is resolved first and its file never plays: the player moves on to the next link.
        waitFor { playing(activity)?.endsWith("-sub-480.wav") == true &&
            activity.playerHelper?.activePlayer?.playbackState in listOf(Player.STATE_READY, Player.STATE_ENDED) }
    }

    @Test
    fun aQualityPickedInThePlayersControlsPlaysItsLink() {
        val activity = player()
        waitFor { playing(activity)?.endsWith("-sub-480.wav") == true }
        var dialog: AlertDialog? = null
        // Reads the dialog's rows as strings, such as "720p", in list order.
        fun items() = dialog!!.listView.let { list -> (0 until list.count).map { list.getItemAtPosition(it).toString() } }
        // the dialog lists the qualities of the links resolved so far
        waitFor {
            // Dismissed and reopened on every poll, so links resolved since the last poll appear,
            // and only one dialog stays open.
            dialog?.dismiss()
            control(activity, R.id.player_quality).performClick()
            dialog = ShadowDialog.getLatestDialog() as AlertDialog?
            dialog?.isShowing == true && "720p" in items()
        }
        // Clicks the position that "720p" has in the list as it stands now.
        shadowOf(dialog!!.listView).performItemClick(items().indexOf("720p"))
        waitFor { playing(activity)?.endsWith("-sub-720.wav") == true }
    }

    @Test
    fun aServerPickedInTheServerListPlaysItsLink() {
        val activity = player()
        waitFor { playing(activity)?.endsWith("-sub-480.wav") == true }
        // Opens the server chooser, which the activity shows under the tag "server_list".
        activity.getBinding().serversLayout.performClick()
        pick(activity, "server_list", "-sub-720.wav")
        waitFor { playing(activity)?.endsWith("-sub-720.wav") == true }
    }

    @Test
    fun anUpNextEpisodeTappedOpensInThePlayer() {
        val activity = player()
        val list = activity.getBinding().recyclerView
        // Waits until the up-next list holds more than two rows.
        waitFor { list.adapter!!.itemCount > 2 }
        // the last row: playing to the end would open the next one instead
        val last = activity.getEpisodeAdapter()!!.items.last()!!.videoId
        // Measured and laid out at 1000 by 3000 pixels, so the last row has a view holder that can
        // be clicked.
        list.apply { measure(0, 0); layout(0, 0, 1000, 3000) }.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
        waitFor { activity.getEpisode()?.videoId == last }
    }

    /** Signed out, a tap on [button] asks to sign in first; back signed in, the same tap goes through. */
    private fun signInFrom(activity: VideoPlayerActivity, button: View) {
        // Signed out, the first tap opens a dialog whose login button starts LoginActivity.
        button.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.login).performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Stores a user before RESULT_OK is delivered, just as a real sign-in would, so the second
        // tap runs as the signed-in user.
        PreferenceStore.getInstance().user = UserModel().apply { userId = 1; name = "Aiko" }
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, Intent())
        button.performClick()
    }

    @Test
    fun aLikeFromThePlayerReachesTheServerAfterSigningIn() {
        PreferenceStore.getInstance().user = null
        val activity = player()
        waitFor { activity.getEpisode() != null && !activity.isRequestPending() }
        signInFrom(activity, activity.getBinding().likeLayout)
        // Confirms the like on the server. The video detail fetched for user 1 must report
        // impression 1.
        waitFor { runBlocking { AppApi.getInstance().getVideoDetail(video, 1) }.data!!.video!!.impression == 1 }
    }

    @Test
    fun thePlayersControlsShowHideLockTurnAndClose() {
        val activity = player()
        waitFor { activity.playerHelper?.activePlayer != null }
        val view = activity.getBinding().player
        // The root of the controls is the parent of the player_controls view. Its visibility is
        // what the taps below switch.
        val controls = control(activity, R.id.player_controls).parent as PlayerControlView
        // A tap on the player view shows the controls, and a tap on the controls hides them again.
        view.performClick()
        assertTrue(controls.isVisible)
        control(activity, R.id.player_controls).performClick()
        assertFalse(controls.isVisible)
        activity.findViewById<View>(R.id.player_lock).performClick()
        // Once locked, the player view no longer uses its controller.
        assertFalse(view.useController)
        control(activity, R.id.player_fullscreen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        control(activity, R.id.player_back).performClick()
        // The back control finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theCastButtonShowsWhileAReceiverIsAround() {
        val activity = player()
        val button = control(activity, R.id.media_route_button)
        // The button starts hidden, before any cast state has been reported.
        assertEquals(View.GONE, button.visibility)
        // The ShadowCastDevice shadow of the shared CastContext lets the test set the cast state
        // directly.
        val device = Shadow.extract<ShadowCastDevice.Context_>(CastContext.getSharedInstance(activity))
        // NOT_CONNECTED means receivers are present but none is connected, so the button shows.
        // NO_DEVICES_AVAILABLE hides it again.
        device.setCastState(CastState.NOT_CONNECTED)
        assertEquals(View.VISIBLE, button.visibility)
        device.setCastState(CastState.NO_DEVICES_AVAILABLE)
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun subscribingFromThePlayerReachesTheServer() {
        // Aiko does not follow the third anime yet
        PreferenceStore.getInstance().user = null
        // Video 3101 belongs to anime 3, the id checked among the user's references at the end.
        val activity = player(3101)
        waitFor { activity.getEpisode() != null && !activity.isRequestPending() }
        signInFrom(activity, activity.getBinding().sub)
        waitFor { ShadowToast.showedToast(activity.getString(R.string.subscribed)) }
        // The subscription is on the server: anime 3 is in the user's references.
        assertTrue(3 in runBlocking { AppApi.getInstance().getAnimeUserRefs() }.data!!)
    }

    @Test
    fun theAutoPlaySwitchDecidesWhetherTheNextEpisodeStartsAtTheEnd() {
        val playing = player()
        // With auto-play on from setup, the first player moves to the next episode, video + 1,
        // after its link ends.
        waitFor { playing.getEpisode()?.videoId == video + 1 }
        val stopped = player()
        // A tap on the switch turns auto-play off, as the stored preference shows.
        stopped.getBinding().switchButton.performClick()
        assertFalse(PreferenceStore.getInstance().isAuto)
        waitFor { stopped.playerHelper?.activePlayer?.playbackState == Player.STATE_ENDED }
        // Five more seconds of looper time let any delayed next-episode start run. The episode
        // must still be video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(video, stopped.getEpisode()!!.videoId)
    }

    @Test
    fun commentsAddedFromThePlayerShowOnceAndTheirAuthorDeletesOneByALongPress() {
        val activity = player()
        waitFor { activity.getEpisode() != null }
        activity.getBinding().commentLayout.performClick()
        val list = activity.commentAdapter
        // The comment fragment is added and shows the seed's three comments.
        waitFor { list.isAdded && list.adapter.items.size == 3 }
        // laid out, the list shorter than the screen asks for older comments at once: there are none
        list.recyclerView.measure(0, 0)
        list.recyclerView.layout(0, 0, 1000, 3000)
        for (text in listOf("What a fight", "The ending!")) {
            activity.getBinding().commentText.setText(text)
            activity.getBinding().btnSendMessage.performClick()
            // The input is enabled again once a send completes, so each send ends before the next
            // text is typed.
            waitFor { activity.getBinding().commentText.isEnabled }
        }
        val shown = list.adapter.items.map { it!!.comment }
        // No comment is listed twice.
        assertEquals(shown.distinct(), shown)
        // Newest first: the second text sent heads the list.
        assertEquals(listOf("The ending!", "What a fight"), shown.take(2))
        assertEquals("The ending!", activity.getBinding().lastCommentInputLayout.text.toString())

        // Laid out again so the rows added since the first layout have view holders.
        list.recyclerView.measure(0, 0)
        list.recyclerView.layout(0, 0, 1000, 3000)
        // the row's own layout takes the long press
        list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Reads the comments the server holds for the video, page 0.
        fun served() = runBlocking { AppApi.getInstance().getComments(video, 0).data!!.comments.map { it.comment } }
        // the list shows what the server holds, each comment once
        waitFor { "The ending!" !in served() && list.adapter.items.mapNotNull { it?.comment }.sorted() == served().sorted() }
        // Only the long-pressed comment was deleted. The other sent comment stays on the server.
        assertTrue("What a fight" in served())
    }

    @Test
    fun aLinkPlayedToItsEndReachesTheWatchHistory() {
        // A different episode from video, so the history check looks for this id alone.
        val unwatched = 1104
        val activity = player(unwatched)
        // The link plays to its end before the history is read.
        waitFor { activity.playerHelper?.activePlayer?.playbackState == Player.STATE_ENDED }
        waitFor { runBlocking { AppApi.getInstance().getHistory().episodeModels.any { it.videoId == unwatched } } }
    }

    /** Picks, in the server chooser that [host] shows under [tag], the link whose address ends with [suffix]. */
    private fun pick(host: FragmentActivity, tag: String, suffix: String) {
        var chooser: ServerListFragment? = null
        // Position of the first row whose link ends with suffix, or -1 while no row matches.
        fun position() = chooser!!.bindingAdapter.items.indexOfFirst { it!!.linkModel.link.endsWith(suffix) }
        // The chooser is looked up on each poll, until the fragment under tag is added and holds
        // the wanted row.
        waitFor { chooser = host.supportFragmentManager.findFragmentByTag(tag) as ServerListFragment?; chooser?.isAdded == true && position() >= 0 }
        chooser!!.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 3000) }.findViewHolderForAdapterPosition(position())!!.itemView.performClick()
    }

    /** Taps the player's download button, picks the link ending with [suffix] and waits until its row is stored and, if [finish], the file is done. */
    private fun download(activity: VideoPlayerActivity, suffix: String, finish: Boolean = true): DownloaderModel {
        // The download button needs the loaded episode.
        waitFor { activity.getEpisode() != null }
        activity.getBinding().downloadLayout.performClick()
        pick(activity, "download_server", suffix)
        var row: DownloaderModel? = null
        // The test waits for the download's database row for video, which appears once the chosen
        // link is queued.
        waitFor { row = runBlocking { App.database.downloadDao().findByVideoId(video) }; row != null }
        var status: Status? = null
        if (finish) waitFor {
            // The callback stores the download's status. Polling ends at COMPLETED or FAILED. With
            // finish false, the row is returned as soon as it is stored.
            App.instance.lazyClient.getDownload(row!!.downloadId) { status = it?.status }
            status == Status.COMPLETED || status == Status.FAILED
        }
        return row!!
    }

    /**
     * Status text of the first row. It throws while that row has no view holder, which callers
     * absorb with runCatching.
     */
    private fun rowStatus(list: DownloaderActivity) =
        list.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.downloadingStatus).text.toString()

    @Test
    fun aLinkDownloadsToAFileShowsAsFinishedAndPlaysOffline() {
        val row = download(player(), "-sub-480.wav")
        val file = File("${row.path}/${row.fileName}")
        assertTrue(file.length() > 0)

        val list = Robolectric.buildActivity(DownloaderActivity::class.java).setup().get()
        // "Play" is the row's status text for a finished download.
        waitFor { runCatching { rowStatus(list) == "Play" }.getOrDefault(false) }
        assertEquals("100%", DownloadItemBinding.bind(list.findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView).speed.text.toString())

        // A new player for the same video now finds the stored file. It shows the offline toast
        // and plays the local path.
        val offline = player()
        waitFor { ShadowToast.showedToast(offline.getString(R.string.playing_offline)) && playing(offline) == file.absolutePath }
    }

    @Test
    fun aServerListOpenWhenTheScreenIsRecreatedClosesRatherThanStayWithoutLinks() {
        val list = Robolectric.buildActivity(DownloaderActivity::class.java).setup()
        // A chooser built directly with true and given no links, shown under the download tag.
        ServerListFragment(true).show(list.get().supportFragmentManager, "download_server")
        shadowOf(Looper.getMainLooper()).idle()
        list.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation, no fragment remains under that tag.
        assertNull(list.get().supportFragmentManager.findFragmentByTag("download_server"))
    }

    @Test
    fun deleteRemovesTheRowAndTheFile() {
        val row = download(player(), "-sub-480.wav")
        val list = Robolectric.buildActivity(DownloaderActivity::class.java).setup().get()
        waitFor { runCatching { rowStatus(list) == "Play" }.getOrDefault(false) }
        // A long press on the row's root layout opens the delete dialog, which the positive button
        // confirms.
        DownloadItemBinding.bind(list.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView)
            .rootLayout.performLongClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the screen drops the row, then the file
        waitFor { runBlocking { App.database.downloadDao().findByVideoId(video) } == null && !File("${row.path}/${row.fileName}").exists() }
    }

    @Test
    fun cleanStorageInSettingsRemovesTheDownloadedFiles() {
        val row = download(player(), "-sub-480.wav")
        val file = File("${row.path}/${row.fileName}")
        assertTrue(file.exists())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The settings row opens a confirmation dialog. Its positive button removes the downloaded
        // files.
        settings.findViewById<android.view.View>(R.id.cleanStorageLayout).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { !file.exists() }
    }

    @Test
    fun retryAfterAFailedDownloadCompletes() {
        // the old mirror's file is gone
        val row = download(player(), "-sub-360.mp4", finish = false)
        // The first link's download ends with the row showing "Error".
        val list = Robolectric.buildActivity(DownloaderActivity::class.java).setup().get()
        waitFor { runCatching { rowStatus(list) == "Error" }.getOrDefault(false) }
        // The row's action button on a failed download opens the chooser again under
        // "download_server".
        list.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(R.id.actionButton).performClick()
        pick(list, "download_server", "-sub-480.wav")
        waitFor { runCatching { rowStatus(list) == "Play" }.getOrDefault(false) }
        // The same row's file now holds data from the 480 link.
        assertTrue(File("${row.path}/${row.fileName}").length() > 0)
    }
}
