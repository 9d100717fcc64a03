/*
 * Drives LinkParseHelper end to end against a StubServer loaded from a JSON seed. It also runs
 * single parsing actions through LinkParseHelperInternal on inline pages. Before each test, the
 * server's host is stored as the API root and the AppApi instance is cleared, so later calls reach
 * this server. The action table pairs each action with its result on a video page, then requires
 * the same action to give null on a page it must not match.
 */
package app.ui.link

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import api.AppApi
import app.billing.PreferenceStore
import callbacks.LinkDetailListener
import com.calbetor.animapp.helper.link.LinkModel
import com.calbetor.animapp.model.link.LinkRequest
import java.nio.file.Paths
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** The server's parsing actions, run by the interpreter on pages of the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LinkParseTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // A new server per test, built from the seed file; host() supplies the address it listens
        // on.
        server = StubServer.start(0, Paths.get("stubs/host/server/seed.json"))
        PreferenceStore.getInstance().setHost2(server.host())
        // Cleared after the host is stored, so the next getInstance is made with the new root.
        AppApi.clearInstance()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun theServerActionsResolveTheEpisodeLinks() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Episode 1101 is read from the server; its apId appears in every expected file name
        // below.
        val episode = runBlocking { AppApi.getInstance().getVideo(1101).data!! }
        var final: List<LinkModel>? = null
        val helper = LinkParseHelper(activity, LinkRequest(episode, "sub", 720))
        // Only the callback without a linkModel carries the final list, so every other callback is
        // ignored.
        helper.callback = LinkDetailListener { if (it.linkModel == null) final = it.parseLinks }
        helper.startProcess()
        // Polls at most 150 times, about 15 s. Each pass advances the main looper 100 ms and then
        // sleeps 100 ms, so posted work and background calls can both progress.
        repeat(150) { if (final == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) } }

        // Only the part after the last slash is compared, so the server's host and port do not
        // matter.
        val links = final!!.map { it.title to it.link.substringAfterLast('/') }
        // The order is fixed: the 360 mirror first, then the local 480 and 720 entries, then the
        // scripted 1080 one, all for the sub type requested.
        assertEquals("Old mirror" to "${episode.apId}-sub-360.mp4", links[0])
        assertEquals("Local" to "${episode.apId}-sub-480.wav", links[1])
        assertEquals("Local" to "${episode.apId}-sub-720.wav", links[2])
        assertEquals("Local script" to "${episode.apId}-sub-1080.wav", links[3])
        // The second link lists 480 as its only quality.
        assertEquals(listOf(480), final!![1].qualities)
    }

    /** Runs one action on a page given as the last value; the result, or null when rejected. Disposed after, as its callers do. */
    private fun run(action: String, page: Any?): Any? = runBlocking(Dispatchers.Default) {
        // Each run gets a fresh ConcurrentHashMap and runs in the caller's coroutine context, so
        // no state carries from one case to the next.
        val internal = LinkParseHelperInternal(RuntimeEnvironment.getApplication(), coroutineContext, ConcurrentHashMap(),
            JSONArray().put(JSONObject(action)), page)
        // startProcess returns a deferred; awaiting it before getResult makes sure the action has
        // finished.
        internal.startProcess().await()
        internal.getResult().also { internal.dispose() }
    }

    @Test
    fun eachKindOfActionMatchesItsPageAndRejectsAnother() {
        // Holds an h1 title, an ad div, a player source and a script with a 1080 file URL, enough
        // for every action in the table.
        val video = """<html><body><h1>Night Market</h1><div class="ad">ad</div><video id="player"><source src="http://h/m/ep1.mp4"></video>
            <script>var player = {file: "http://h/m/ep1-1080.mp4"};</script></body></html>"""
        // Has none of those parts, so each action should reject it.
        val other = """<html><body><h2>Not found</h2><img src="x.png"></body></html>"""
        // A null expectation only asks for a non-null hit, as with DOM_ELEMENT, whose result is an
        // element. GROUP chains its steps: the source src, then its last / segment ep1.mp4, then
        // trimming any of 4, p, m and . from both ends gives ep1.
        val cases = listOf(
            """{"type":"DOM_TEXT","selectorType":"SELECT_FIRST","selector":"h1"}""" to "Night Market",
            """{"type":"DOM_TEXT","selectorType":"TAG","selector":"h1"}""" to "Night Market",
            """{"type":"DOM_TEXT","selectorType":"CLASS","selector":"ad"}""" to "ad",
            """{"type":"DOM_ATTR","selectorType":"SELECT","selector":"video#player source","attr":"src","validations":[{"type":"VALID_LINK"}]}""" to "http://h/m/ep1.mp4",
            """{"type":"DOM_ELEMENT","selectorType":"ID","selector":"player"}""" to null,
            """{"type":"TO_REGEX","pattern":"file:\\s*\"([^\"]+)\"","group":1,"validations":[{"type":"CONTAINS","value":".mp4"}]}""" to "http://h/m/ep1-1080.mp4",
            """{"type":"SUBSTRING","after":"<h1>","before":"</h1>"}""" to "Night Market",
            """{"type":"REPLACE","find":"Night","replace":"Day","validations":[{"type":"CONTAINS","value":"Day Market"}]}""" to null,
            """{"type":"IF","conditions":[{"type":"CONTAINS","value":"<video"}],"actions":[{"type":"SET_VALUE","key":"animefanz.local.x","value":"yes"}]}""" to "yes",
            """{"type":"CONDITIONAL","conditions":[{"type":"CONTAINS","value":"player"},{"type":"CONTAINS","value":"Night","operator":"AND"}],"then":"play","else":null}""" to "play",
            """{"type":"ALT","actions":[{"type":"DOM_TEXT","selector":"h3"},{"type":"DOM_TEXT","selector":"h1"}]}""" to "Night Market",
            """{"type":"GROUP","actions":[{"type":"DOM_ATTR","selector":"source","attr":"src"},{"type":"SPLIT","separator":"/","select":"LAST"},{"type":"TRIM","chars":"4pm."}]}""" to "ep1",
            """{"type":"RETURN_DATA","validations":[{"type":"STARTS_WITH","value":"<html><body><h1>"}]}""" to "match",
        )
        // "match" stands for RETURN_DATA: any String hit counts as matching, since the result is
        // the whole page.
        for ((action, expected) in cases) {
            val hit = run(action, video)
            if (expected == null) assertNotNull(action, hit) else assertEquals(action, expected, if (hit is String && expected == "match") "match" else hit.toString())
            // REPLACE also succeeds on the other page, so its rejecting input is the video page
            // with Night changed to Dark. Nothing gets replaced, "Dark Market" fails the CONTAINS
            // "Day Market" check, and the result is null.
            if (!action.contains("REPLACE")) assertNull(action, run(action, other))
            else assertNull(action, run(action, video.replace("Night", "Dark")))
        }
        // FOREACH runs the inner action once per element of items, with {animefanz.context.item}
        // as the current element. The results are collected in order.
        assertEquals(listOf("a", "b"), run("""{"type":"FOREACH","path":"items","actions":[{"type":"FROM_JSON","content":"{animefanz.context.item}","path":"name"}]}""",
            """{"items":[{"name":"a"},{"name":"b"}]}"""))
        // valueType Long makes 4 PLUS 3 come back as the Long 7.
        assertEquals(7L, run("""{"type":"ARITHMETIC","operator":"PLUS","value":"3","valueType":"Long"}""", "4"))
        // Dividing by 0 gives null instead of throwing out of run.
        assertNull(run("""{"type":"ARITHMETIC","operator":"DIVIDE","value":"0"}""", "4"))
    }
}
