package com.calbetor.animapp.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.AppApi
import app.billing.PreferenceStore
import app.ui.comments.CommentListFragment
import com.calbetor.animapp.App
import com.calbetor.animapp.fragments.ServerListFragment
import com.calbetor.animapp.helper.link.LinkModel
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.databinding.DownloadItemBinding
import server.StubServer
import util.VideoAnalytics

/** The player, its links, comments, watch history and downloads against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private lateinit var server: StubServer
    private val context get() = RuntimeEnvironment.getApplication()
    private val video = 1101

    @Before
    fun startServer() {
        server = StubServer.start(0, Paths.get("stubs/host/server/seed.json"))
        PreferenceStore.getInstance().setHost2(server.host())
        PreferenceStore.getInstance().user = UserModel().apply { userId = 1; name = "Aiko" }
        PreferenceStore.getInstance().setAuthToken("seed-token-aiko")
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
        repeat(200) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertTrue("condition not reached", condition())
    }

    private fun player(): VideoPlayerActivity = Robolectric.buildActivity(VideoPlayerActivity::class.java,
        Intent(context, VideoPlayerActivity::class.java).putExtra("video_id", video)).setup().get()

    private fun playing(a: VideoPlayerActivity) = a.playerHelper?.linkModel?.link

    @Test
    fun aVideoOpensAndPlaysItsFirstResolvedLinkThenAFailingLinkMovesOn() {
        val activity = player()
        waitFor { playing(activity) != null }
        // The stand-in's media has no index, so the player fails each link in turn and moves on to the last one.
        waitFor { playing(activity)?.endsWith("-sub-1080.mp4") == true }
    }

    @Test
    fun aCommentIsAddedAndDeletedOnTheServer() {
        val activity = player()
        waitFor { activity.getEpisode() != null }
        fun comments() = runBlocking { AppApi.getInstance().getComments(video, 0).data!!.comments.map { it.comment } }
        activity.getBinding().commentText.setText("What a fight")
        activity.getBinding().btnSendMessage.performClick()
        waitFor { activity.getBinding().commentText.isEnabled }
        assertTrue(comments().contains("What a fight"))
        assertEquals("What a fight", activity.getBinding().lastCommentInputLayout.text.toString())

        val id = runBlocking { AppApi.getInstance().getComments(video, 0).data!!.comments.first { it.comment == "What a fight" }.commentId }
        val fragment = activity.commentAdapter
        CommentListFragment::class.java.getDeclaredMethod("deleteVideoComment", Int::class.java).apply { isAccessible = true }.invoke(fragment, id)
        waitFor { !comments().contains("What a fight") }
    }

    @Test
    fun tappingLikeReachesTheServer() {
        val activity = player()
        // the server's details, not only a copy an earlier test stored, are shown before the tap
        waitFor { activity.getEpisode() != null && !activity.isRequestPending() }
        activity.getBinding().likeLayout.performClick()
        waitFor { activity.getBinding().like.isSelected }
        val served = runBlocking { AppApi.getInstance().getVideo(video).data!! }
        assertEquals(1, served.impression)
        assertEquals(served.videoLikeCounter.toString(), activity.getBinding().likeCounter.text.toString())
    }

    @Test
    fun watchHistoryReachesTheServer() {
        val analytics = VideoAnalytics(video, 1, "sub")
        analytics.onVideoPlaying()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        analytics.onVideoPaused()
        waitFor { runBlocking { AppApi.getInstance().getHistory().episodeModels.any { it.videoId == video } } }
    }

    /** Picks a link in the player's download chooser and waits until its row is stored and, if [finish], the file is done. */
    private fun download(activity: VideoPlayerActivity, link: String, finish: Boolean = true): DownloaderModel {
        VideoPlayerActivity.onLinkSelected(activity, LinkModel("Local", link, listOf(480)))
        var row: DownloaderModel? = null
        waitFor { row = runBlocking { App.database.downloadDao().findByVideoId(video) }; row != null }
        var status: Status? = null
        if (finish) waitFor {
            App.instance.lazyClient.getDownload(row!!.downloadId) { status = it?.status }
            status == Status.COMPLETED || status == Status.FAILED
        }
        return row!!
    }

    private fun mediaLink(type: String = "sub", q: Int = 480): String {
        val apId = runBlocking { AppApi.getInstance().getVideo(video).data!!.apId }
        return "${server.baseUrl()}media/$apId-$type-$q.mp4"
    }

    private fun rowStatus(list: DownloaderActivity) =
        list.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.downloadingStatus).text.toString()

    @Test
    fun aLinkDownloadsToAFileShowsAsFinishedAndPlaysOffline() {
        val activity = player()
        waitFor { activity.getEpisode() != null }
        val row = download(activity, mediaLink())
        val file = File("${row.path}/${row.fileName}")
        assertTrue(file.length() > 0)

        val list = Robolectric.buildActivity(DownloaderActivity::class.java).setup().get()
        waitFor { runCatching { rowStatus(list) == "Play" }.getOrDefault(false) }
        assertEquals("100%", DownloadItemBinding.bind(list.findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView).speed.text.toString())

        val offline = player()
        // the stand-in's media can't be decoded here, so the toast that the stored file is played is what shows it
        waitFor { ShadowToast.showedToast(offline.getString(R.string.playing_offline)) }
    }

    @Test
    fun deleteRemovesTheRowAndTheFile() {
        val row = download(player().also { a -> waitFor { a.getEpisode() != null } }, mediaLink())
        val list = Robolectric.buildActivity(DownloaderActivity::class.java).setup().get()
        waitFor { runCatching { rowStatus(list) == "Play" }.getOrDefault(false) }
        DownloadItemBinding.bind(list.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView)
            .rootLayout.performLongClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { runBlocking { App.database.downloadDao().findByVideoId(video) } == null }
        assertFalse(File("${row.path}/${row.fileName}").exists())
    }

    @Test
    fun retryAfterAFailedDownloadCompletes() {
        val row = download(player().also { a -> waitFor { a.getEpisode() != null } }, mediaLink(q = 480).replace("ep", "missing"), finish = false)
        val list = Robolectric.buildActivity(DownloaderActivity::class.java).setup().get()
        waitFor { runCatching { rowStatus(list) == "Error" }.getOrDefault(false) }
        list.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(R.id.actionButton).performClick()
        var chooser: ServerListFragment? = null
        waitFor { chooser = list.supportFragmentManager.findFragmentByTag("download_server") as ServerListFragment?; chooser?.let { it.bindingAdapter.itemCount > 0 } == true }
        chooser!!.onLinkSelected!!(chooser!!.bindingAdapter.getItem(0)!!)
        waitFor { runCatching { rowStatus(list) == "Play" }.getOrDefault(false) }
        assertTrue(File("${row.path}/${row.fileName}").length() > 0)
    }
}
