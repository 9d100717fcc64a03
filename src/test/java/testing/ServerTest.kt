package testing

import android.os.Looper
import api.AppApi
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.billing.PreferenceStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.io.File
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration

/** Tests that run the app against the server stand-in: a fresh server for each test, the app's host setting on it. */
abstract class ServerTest {
    protected lateinit var server: StubServer
    protected val settings: PreferenceStore get() = PreferenceStore.getInstance()
    protected val seedFile: Path = Paths.get("stubs/host/server/seed.json")

    @Before
    fun startServer() {
        serve(seedFile)
        // the stored user outlives each test's App: each test starts from none
        settings.user = null
    }

    /** Serves [seed] on a fresh server (stopping the one before) and points the app's host setting at it. */
    protected fun serve(seed: Path) {
        if (::server.isInitialized) server.stop()
        server = StubServer.start(0, seed)
        settings.setHost2(server.host())
        // the API client outlives each test's App: the next call builds one for this host
        AppApi.clearInstance()
    }

    /** Serves the seed with [change] made to it. */
    protected fun serveChanged(change: (JsonObject) -> Unit) {
        val seed = JsonParser.parseString(seedFile.toFile().readText()).asJsonObject.also(change)
        serve(File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.toPath())
    }

    @After
    fun stopServer() {
        runCatching { server.stop() }
    }

    /** Runs the main looper, its clock going on by [clock] each time, until [done] holds (network calls finish on other threads). */
    protected fun waitFor(clock: Duration = Duration.ZERO, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(clock)
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** Runs [block] off the main thread while the main looper keeps running what it posts. */
    protected fun <T> call(block: suspend () -> T): T {
        val job = GlobalScope.async { block() }
        waitFor { job.isCompleted }
        return job.getCompleted()
    }
}
