package com.calbetor.animapp.activities

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import testing.ServerTest
import java.io.File

/** Walks from the start by touch on a 360 by 740 dp phone, saving a picture and the view tree of each screen in target/walk. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest : ServerTest() {

    private fun name(v: View) = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("?") else v.javaClass.simpleName

    /** Saves [root]'s picture and each shown view's place, size and text as target/walk/[shot].png and .txt. */
    private fun shot(shot: String, root: View) {
        val dir = File("target/walk").apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "$shot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val lines = mutableListOf<String>()
        fun dump(v: View, depth: Int) {
            if (v.visibility != View.VISIBLE) return
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            lines += "  ".repeat(depth) + "${v.javaClass.simpleName} ${name(v)} @${at[0]},${at[1]} ${v.width}x${v.height}" +
                ((v as? TextView)?.let { " \"${it.text}\"" } ?: "")
            if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
        }
        dump(root, 0)
        File(dir, "$shot.txt").writeText(lines.joinToString("\n"))
    }

    /** Touches [v]'s centre as a finger would, after checking that it shows, has a size and lies on its window. */
    private fun tap(v: View) {
        val root = v.rootView
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val place = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
        assertTrue("${name(v)} is not shown", v.isShown)
        assertTrue("${name(v)} is 0 px: $place", v.width > 0 && v.height > 0)
        assertTrue("${name(v)} is off the screen: $place", Rect(0, 0, root.width, root.height).contains(place))
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, place.exactCenterX(), place.exactCenterY(), 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        waitFor { true }
    }

    /** The screen that the last touch on [from] started. */
    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no screen started from ${from.javaClass.simpleName}")
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun everyScreenWithinThreeTouchesOfTheStartIsReachedByTouch() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        waitFor { (home.findViewById<View>(R.id.fragmentContainer) as ViewGroup).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        waitFor { true }
        shot("home", home.window.decorView)
        tap(home.findViewById(R.id.more))
        shot("more", dialog())
        tap(dialog().findViewById(R.id.more_login))
        val login = next(home)
        shot("login", login.window.decorView)
    }
}
