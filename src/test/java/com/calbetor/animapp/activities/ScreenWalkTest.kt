package com.calbetor.animapp.activities

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.accessibility.AccessibilityEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.AppApi
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.tabs.TabLayout
import com.snikpik.android.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import launch.savePicture
import launch.viewTree
import testing.ServerTest
import java.io.File
import java.time.Duration

/** Walks from the start by touch on a 360 by 740 dp phone, saving a picture and the view tree of each screen in target/walk. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest : ServerTest() {

    private fun name(v: View) = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("?") else v.javaClass.simpleName

    /** Saves [root]'s picture and each shown view's place, size and text as target/walk/[shot].png and .txt. */
    private fun shot(shot: String, root: View) {
        savePicture(root, File("target/walk/$shot.png"))
        File("target/walk/$shot.txt").writeText(viewTree(root).joinToString("\n"))
    }

    /** Touches [v]'s centre as a finger would, after checking that it shows, has a size and lies on its window; fails unless the touch clicks [receiver]. */
    private fun tap(v: View, receiver: View = v) {
        val root = v.rootView
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val place = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
        assertTrue("${name(v)} is not shown", v.isShown)
        assertTrue("${name(v)} is 0 px: $place", v.width > 0 && v.height > 0)
        assertTrue("${name(v)} is off the screen: $place", Rect(0, 0, root.width, root.height).contains(place))
        var clicked = false
        val delegate = receiver.accessibilityDelegate
        receiver.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) clicked = true
                delegate?.sendAccessibilityEvent(host, eventType) ?: super.sendAccessibilityEvent(host, eventType)
            }
        }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, place.exactCenterX(), place.exactCenterY(), 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        until { clicked }
        receiver.accessibilityDelegate = delegate
        settle()
    }

    /** Runs the main looper, its clock going on by a frame's time, until [done] holds. */
    private fun until(done: () -> Boolean) = waitFor(Duration.ofMillis(100), done)

    /** Lets the app's calls to the server finish and the main looper run what they posted. */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

    /** The screen that the last touch on [from] started. */
    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no screen started from ${from.javaClass.simpleName}")
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { settle() }
    }

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /** The list that shows on [a]'s current tab. */
    private fun list(a: Activity): RecyclerView = find(a.findViewById(R.id.fragmentContainer), RecyclerView::class.java).first()

    /** The views of [type] under [v] that show on the screen (not on a page beside it). */
    private fun <T : View> find(v: View, type: Class<T>): List<T> = when {
        type.isInstance(v) -> listOfNotNull(type.cast(v)).filter { it.isShown && IntArray(2).also(it::getLocationInWindow)[0] in 0 until it.rootView.width }
        v is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun everyWayInFromTheStartIsReachedByTouch() {
        settings.setFirstVideoRun(true)
        var home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        until { runCatching { list(home).childCount > 0 }.getOrDefault(false) }
        settle()
        shot("home", home.window.decorView)
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)
        tap(tabs.getTabAt(2)!!.view)
        shot("home_upcoming", home.window.decorView)
        tap(tabs.getTabAt(0)!!.view)
        tap(home.findViewById(R.id.search))
        shot("search_bar", home.window.decorView)
        tap(home.findViewById(R.id.removeSearch))
        for (tab in listOf(R.id.nav_search, R.id.nav_movies, R.id.nav_trending, R.id.nav_subscriptions)) {
            tap(home.findViewById(tab))
            shot(home.resources.getResourceEntryName(tab), home.window.decorView)
        }
        tap(home.findViewById(R.id.action_button))
        tap(next(home).findViewById(R.id.back_btn))
        tap(home.findViewById(R.id.nav_search))
        tap(home.findViewById(R.id.switchButton))

        // the more dialog and the screens it opens
        for ((item, control) in listOf(R.id.more_login to R.id.emailLogin, R.id.more_settings to R.id.videoQualityLayout,
                R.id.more_leaderboard to R.id.backButton, R.id.more_downloads to R.id.backButton, R.id.more_anime_request to R.id.searchButton)) {
            tap(home.findViewById(R.id.more))
            shot("more", dialog())
            tap(dialog().findViewById(item))
            val screen = next(home)
            shot(home.resources.getResourceEntryName(item), screen.window.decorView)
            tap(screen.findViewById(control))
        }

        // an anime's detail, its seasons and a season's episodes
        tap(home.findViewById(R.id.nav_home))
        until { runCatching { list(home).childCount > 0 }.getOrDefault(false) }
        tap(list(home).getChildAt(0).findViewById(R.id.cardLayout))
        val detail = next(home)
        shot("detail", detail.window.decorView)
        val detailTabs = detail.findViewById<TabLayout>(R.id.tab_layout)
        tap((0 until detailTabs.tabCount).map { detailTabs.getTabAt(it)!! }.first { it.text.toString().equals("seasons", true) }.view)
        shot("seasons", detail.window.decorView) // the pager's page turn ends as a frame is drawn
        until { find(detail.findViewById(R.id.vPager), RecyclerView::class.java).any { it.childCount > 0 } }
        val seasons = find(detail.findViewById(R.id.vPager), RecyclerView::class.java).first { it.childCount > 0 }
        tap(seasons.getChildAt(0))
        val episodes = next(detail)
        shot("episodes", episodes.window.decorView)
        tap(episodes.findViewById(R.id.fabPlay))

        // the player: its first-run tour, then the comment sheet
        tap(list(home).getChildAt(0))
        val player = next(home) as VideoPlayerActivity
        for (target in listOf(R.id.serversLayout, R.id.downloadLayout)) {
            until { find(player.window.decorView, TapTargetView::class.java).isNotEmpty() }
            settle()
            tap(player.findViewById(target), find(player.window.decorView, TapTargetView::class.java).single())
        }
        shot("player", player.window.decorView)
        tap(player.findViewById(R.id.comment_layout))
        shot("comments", player.window.decorView)
        tap(player.findViewById(R.id.close_btn))

        // signed in: the profile and its editing
        val user = call { AppApi.getInstance().login("ben@fb.test", "Ben", "", "facebook", "f-1002", "test", "35", "d-1002", "") }.userModel!!
        settings.setAuthToken(user.authToken)
        settings.user = user
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tap(home.findViewById(R.id.more))
        tap(dialog().findViewById(R.id.more_profile))
        val profile = next(home)
        shot("profile", profile.window.decorView)
        tap(profile.findViewById(R.id.settings))
        val edit = next(profile)
        shot("edit_profile", edit.window.decorView)
        tap(edit.findViewById(R.id.userNameLayout))
        shot("change_name", dialog())
    }
}
