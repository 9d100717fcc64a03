package launch

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.billing.PreferenceStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Paths

/**
 * Not a test (surefire's default includes skip it): starts the server stand-in on 127.0.0.1, points the app's
 * stored certificate-server setting at it (the app's own bootstrap then stores the host and certificate), starts the manifest's launcher activity as the home screen would, applies the
 * actions of -Dlaunch.actions (click:<id>, type:<id>:<text>, back, wait:<ms>), prints the visible view tree and
 * saves a PNG of the window. Run through [Launch].
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppLaunch {
    @Test
    fun launch() {
        val server = StubServer.start(0, Paths.get("stubs/host/server/seed.json"))
        PreferenceStore.getInstance().setCerServer(server.baseUrl() + "cer/animefanz")
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val component: ComponentName = intent.component!!
        println("launching ${component.className} against ${server.baseUrl()}")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        var activity: Activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle()
        System.getProperty("launch.actions").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach { action ->
            val parts = action.split(':', limit = 3)
            fun view(): View = activity.findViewById<View>(activity.resources.getIdentifier(parts[1], "id", activity.packageName))
                ?: error("no view with id ${parts[1]}")
            when (parts[0]) {
                "click" -> view().performClick()
                "type" -> (view() as TextView).text = parts[2]
                "back" -> activity.onBackPressed()
                "wait" -> Thread.sleep(parts[1].toLong())
                else -> error("unknown action ${parts[0]}")
            }
            settle()
            // a tap may start another screen: follow it, as the device would show it
            shadowOf(activity).nextStartedActivity?.let { next ->
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup().get()
                settle()
            }
            println("did $action")
        }
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.simpleName} (host setting: ${PreferenceStore.getInstance().getHost2()})")
        viewTree(root).forEach(::println)
        val out = File(System.getProperty("launch.screenshot", "target/launch.png")).absoluteFile
        savePicture(root, out)
        println("screenshot ${root.width}x${root.height}: $out")
        server.stop()
    }

    /** Lets the app's background calls to the server finish and the main looper run what they posted. */
    private fun settle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
    }

}

/** Each shown view under [root], one line each and indented by its depth: class, id, place in its window, size and text. */
fun viewTree(root: View): List<String> {
    val lines = mutableListOf<String>()
    fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        lines += "  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + " @${at[0]},${at[1]} [${v.width}x${v.height}]" +
            ((v as? TextView)?.let { " \"${it.text}\"" } ?: "")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
    dump(root, 0)
    return lines
}

/** Saves [root] as it draws, as a PNG in [out]. */
fun savePicture(root: View, out: File) {
    val bitmap = Bitmap.createBitmap(root.width.takeIf { it > 0 } ?: 720, root.height.takeIf { it > 0 } ?: 1280, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    out.parentFile?.mkdirs()
    FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
