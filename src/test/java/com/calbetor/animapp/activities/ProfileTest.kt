/*
 * Drives the profile, edit-profile, anime-request, video-list, video-player and settings screens
 * under Robolectric against the server that ServerTest provides, and checks that each screen shows
 * that server's data. Most tests first call signIn, which logs in over AppApi and puts the
 * returned user and token into settings, so every screen built afterwards reads that account. Each
 * test then builds its activity and uses waitFor to wait for the asynchronous server answer before
 * it asserts on views. shownColour renders a view into a bitmap, which lets a test check which
 * picture a view shows.
 */
package com.calbetor.animapp.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import api.AppApi
import app.databinding.AnimeRequestedItemBinding
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import com.snikpik.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.ServerTest
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * ServerTest supplies call, waitFor and settings to every test here; settings keeps state across
 * tests, so tests that depend on it set or clear it first.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : ServerTest() {

    /** Signs in as LoginActivity does: the server's user and token are stored. */
    private fun signIn(id: String, name: String) {
        // The id is used in the e-mail and as the account id, and another argument is built from
        // it, so each id gives one server account; the !! fails the test at once if no user comes
        // back.
        val user = call { AppApi.getInstance().login("$id@fb.test", name, "", "facebook", id, "test", "35", "d-$id", "") }.userModel!!
        // The token and the user are both stored, so screens built later see the same account the
        // server returned.
        settings.setAuthToken(user.authToken)
        settings.user = user
    }

    /**
     * A RecyclerView that was never measured and laid out has no child views, and getChildAt(0)
     * would be null; a 1000 by 2000 px box gives it room for its first rows.
     */
    private fun RecyclerView.tapFirst() {
        measure(0, 0); layout(0, 0, 1000, 2000)
        getChildAt(0).performClick()
    }

    /** The colour drawn at the middle of the view [id] of [a] (its image, with no picture its placeholder). */
    private fun shownColour(a: Activity, id: Int) = a.findViewById<View>(id).let { view ->
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            .getPixel(view.width / 2, view.height / 2) and 0xffffff
    }

    /**
     * Native graphics make view.draw in shownColour produce real pixels, so the placeholder colour
     * can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun profileShowsTheServersCounts() {
        signIn("f-1002", "Ben")
        // The activity is resumed but not made visible, so it has no layout while the server
        // answers.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).create().start().resume()
        val activity = profile.get()
        // The posts count is checked next without waiting, so it has to be filled by the same
        // update as the following count.
        waitFor { activity.findViewById<TextView>(R.id.following).text.toString() == "1" }
        assertEquals("1", activity.findViewById<TextView>(R.id.posts).text.toString())
        // the own watch history may come before the pager adds the stats tab
        waitFor { activity.episodes?.size == 2 }
        // visible() lays out the window, which lets the pager create the stats page; until then
        // watchTime may be absent, hence the safe call.
        profile.visible()
        // Hours and minutes are shown apart, so 39 minutes reads as 0 h 39 min.
        waitFor { activity.findViewById<TextView>(R.id.watchTime)?.text.toString() == "0 h 39 min" }
        // The list holds the same two episodes awaited above.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // no picture of his own: the placeholder shows
        assertEquals(0x808080, shownColour(activity, R.id.userImage))
    }

    @Test
    fun anotherUsersProfileFromTheLeaderboardShowsTheServersWatchTime() {
        signIn("f-1002", "Ben")
        // setup() runs the whole lifecycle up to visible, so the board loads its rows at once.
        val board = Robolectric.buildActivity(LeaderBoardActivity::class.java).setup().get()
        val list = board.findViewById<RecyclerView>(R.id.leader_board_recyclerView)
        // The board is complete once ten rows have arrived.
        waitFor { (list.adapter?.itemCount ?: 0) == 10 }
        // Without this layout the view holder for position 1 would not exist.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Farid, second on the board, has 90 minutes on the server
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.main_layout).performClick()
        // the server may answer before the first layout, when the pager adds the stats tab
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(board).nextStartedActivity).create().start().resume()
        // Filled posts text marks the server's answer. Only after it is the screen made visible,
        // so the stats tab is present before watchTime is read.
        waitFor { profile.get().findViewById<TextView>(R.id.posts).text.isNotEmpty() }
        profile.visible()
        // 90 minutes is one full hour plus 30 minutes, shown as 1 h 30 min.
        assertEquals("1 h 30 min", profile.get().findViewById<TextView>(R.id.watchTime).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedAvatarAndCoverAreUploadedAndShown() {
        signIn("f-1002", "Ben")
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // the image chooser hands back a picture of one colour for each
        fun pick(layout: Int, colour: Int, stored: () -> String?) {
            // The click starts the image chooser for a result; capturing that request lets the
            // test answer it.
            edit.findViewById<View>(layout).performClick()
            val picker = shadowOf(edit).nextStartedActivityForResult
            // The picture is 20 by 10 px in one colour: 200 = 20 × 10 pixels, written with a scan
            // width of 20 into the app cache.
            val picture = File(edit.cacheDir, "pick$colour.png").also { file ->
                ImageIO.write(BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, 20, 10, IntArray(200) { colour }, 0, 20) }, "png", file)
            }
            // The file Uri is returned as the chosen picture, which starts the upload.
            shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            // The upload is finished once the stored URL contains /uploads/.
            waitFor { stored()?.contains("/uploads/") == true }
        }
        // The two pictures have different colours, so the avatar and the cover can be told apart
        // on screen.
        pick(R.id.userImageLayout, 0xcc3333) { settings.user!!.image }
        pick(R.id.coverLayout, 0x3366cc) { settings.user!!.coverImage }
        // The server's copy of the profile must hold the same two image URLs that the app stored.
        val served = call { AppApi.getInstance().getProfile(0) }.data!!.user!!
        assertEquals(settings.user!!.image to settings.user!!.coverImage, served.image to served.coverImage)
        // Both views of the edit screen must end up drawing the picked colours.
        waitFor { shownColour(edit, R.id.userImage) == 0xcc3333 && shownColour(edit, R.id.coverUserImage) == 0x3366cc }
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // A new profile screen shows the avatar loaded from the stored URL.
        waitFor { shownColour(profile, R.id.userImage) == 0xcc3333 }
    }

    @Test
    fun searchedRequestReachesTheServerAndADuplicateIsRefused() {
        // This account is different from the one used in the other tests, so its requests start
        // from nothing.
        signIn("fbreq", "Request Reader")
        // The app config is fetched through call before the screen opens, so it is already there
        // when the screen starts.
        call { Bdjfldjfkjsoiuer.fetchAppConfig() }
        val activity = Robolectric.buildActivity(AnimeRequestActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.searchText).setText("Star Garden")
        activity.findViewById<View>(R.id.searchButton).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The search for this title returns exactly one result.
        waitFor { list.adapter!!.itemCount == 1 }
        // Tapping the result opens a confirm dialog, and its positive button sends the request.
        list.tapFirst()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen sets RESULT_OK once the server has accepted the first request.
        waitFor { shadowOf(activity).resultCode == Activity.RESULT_OK }
        // Tapping the same result again sends the same request, which the server refuses and which
        // is reported as a toast.
        list.tapFirst()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "You already requested this anime" }
    }

    @Test
    fun requestListShowsOnlyTheCallersRequests() {
        // A fresh screen is built on each call, so it reads whichever user is signed in at that
        // moment.
        fun shownRequests(): RecyclerView {
            val activity = Robolectric.buildActivity(AnimeRequestActivity::class.java).setup().get()
            // A hidden loading view marks the end of loading even when the result is empty, where
            // itemCount would never change.
            waitFor { activity.binding.loadingView.visibility == View.GONE }
            return activity.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        }
        signIn("f-1002", "Ben")
        val list = shownRequests()
        assertEquals(1, list.adapter!!.itemCount)
        val row = DataBindingUtil.getBinding<AnimeRequestedItemBinding>(list.getChildAt(0))!!
        assertEquals("Paper Lantern Express", row.nameText.text.toString())
        // The second account has no requests, so zero rows shows that the list is filtered by
        // user.
        signIn("fbother", "Other Reader")
        assertEquals(0, shownRequests().adapter!!.itemCount)
    }

    @Test
    fun videoListPagesFromTheServer() {
        // the settings outlive each test's App: no video list cached by an earlier test is shown first
        settings.putString("youtube_data", null)
        settings.putString("youtube_token", null)
        val activity = Robolectric.buildActivity(YoutubeVideoListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // the shortest list it held once it held all six (the pages may all load during setup)
        var least = Int.MAX_VALUE
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                least = minOf(least, list.adapter!!.itemCount)
            }
            // Inserts and removals both go to onChanged, so every change records the count.
            override fun onItemRangeInserted(start: Int, count: Int) = onChanged()
            override fun onItemRangeRemoved(start: Int, count: Int) = onChanged()
        })
        waitFor { list.adapter!!.itemCount >= 3 }
        // scrolling to the end appends the next page: the server pages by 3, and the seed has 6 videos
        list.measure(0, 0); list.layout(0, 0, 320, 40)
        // The run block scrolls 400 px and returns false, so each poll that still sees fewer than
        // six items scrolls once more.
        waitFor { list.adapter!!.itemCount >= 6 || run { list.scrollBy(0, 400); false } }
        // least is reset to six, so only changes after the full list count; the first page of 3
        // would otherwise leave it at 3.
        least = list.adapter!!.itemCount
        // past the last page, scrolling on neither reloads nor empties the list
        repeat(10) { list.scrollBy(0, 400); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // A reload from the first page, or an emptied list, would have pushed least below six.
        assertEquals(6, least)
    }

    @Test
    fun relatedVideosComeFromTheServer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), YoutubeVideoPlayerActivity::class.java).putExtra("video_id", "ytMoon01")
        val activity = Robolectric.buildActivity(YoutubeVideoPlayerActivity::class.java, intent).setup().get()
        // The screen is done when the related list holds two videos from the server.
        waitFor { activity.binding.recyclerView.adapter!!.itemCount == 2 }
    }

    @Test
    fun themeSettingRecoloursTheScreensThatReadIt() {
        // The setting is made false first, so the click is what leads to the black theme.
        settings.isTheme = false
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.colorLayout).performClick()
        val request = Robolectric.buildActivity(AnimeRequestActivity::class.java).setup().get()
        // The request screen's root background must be a ColorDrawable in the theme colour that
        // the settings screen stored.
        val colour = (request.binding.main.background as ColorDrawable).color
        assertEquals(ContextCompat.getColor(request, R.color.colorThemeBlack), colour)
    }
}
