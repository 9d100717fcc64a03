/*
 * Interprets a JSON list of server-sent actions as a small program that fetches pages, scrapes
 * HTML or JSON, computes values and reports links through a callback in options. startParsing or
 * startProcess runs the top-level list in an async on this helper's own job. parseAction handles
 * one action: it resolves the input, runs operate, applies validations and fallback, then stores
 * the output and updates lastValue. Nested lists run through Nested, which swaps lastValue and the
 * context values and restores them afterwards. Values are kept in maps chosen by key prefix, and
 * templates read them back through value and path.
 */
package app.ui.link

import android.content.Context
import android.util.Base64
import android.view.ViewGroup
import api.AppApi
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.link.ArithmeticOperator
import com.calbetor.animapp.helper.link.FallbackMode
import com.calbetor.animapp.helper.link.ItemSelector
import com.calbetor.animapp.helper.link.LinkModel
import com.calbetor.animapp.helper.link.LinkOperation
import com.calbetor.animapp.helper.link.LinkWithDetail
import com.calbetor.animapp.helper.link.LogicalOperator
import com.calbetor.animapp.helper.link.RequestMethod
import com.calbetor.animapp.helper.link.SelectorType
import com.calbetor.animapp.helper.link.SpecialEvent
import com.calbetor.animapp.helper.link.StorageScope
import com.calbetor.animapp.helper.link.ValidationCheck
import com.calbetor.animapp.helper.link.ValueType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import kotlin.coroutines.resume

/**
 * Runs the server's parsing actions. Each action is {"type": LinkOperation, ...}: "content" is its
 * input (a "{key}" template; absent = the previous action's output), "store" keeps the output under
 * a StorageScope key, "validations" ([{"type": ValidationCheck, "value", "operator"}]) turn a
 * rejected output into the "fallback" (FallbackMode, default NULL), "tempAction" keeps the output
 * from replacing the last value, "endLoop" ends the enclosing loop, "actions" are nested actions.
 * "{a.b.c}" reads the longest stored key and the rest as a JSON path in its value.
 */
class LinkParseHelperInternal(
    private val context: Context,
    private val parentContext: CoroutineContext,
    private val options: ConcurrentMap<String, Any>,
    private val actions: JSONArray,
    private val seed: Any?,
    private val container: ViewGroup? = null,
    private val pageParams: ConcurrentMap<String, Any>? = null,
) : CoroutineScope {

    /**
     * A child of the parent's job, so cancelling the parent stops parsing. The supervisor keeps
     * one failed child coroutine from cancelling the others, and dispose cancels only this job.
     */
    private val job = SupervisorJob(parentContext[Job])
    /**
     * Adding job last overrides the parent's Job, so every async started here is a child of job.
     */
    override val coroutineContext: CoroutineContext get() = parentContext + job

    /**
     * Holds keys under the LOCAL prefix for this helper. options is shared with the caller and is
     * where unprefixed keys go.
     */
    private val local = ConcurrentHashMap<String, Any>()
    /**
     * Loop item and index for the innermost nested run; Nested saves and restores this map around
     * each run.
     */
    private val contextValues = ConcurrentHashMap<String, Any>()
    private var lastValue: Any? = seed
    private var result: Any? = null
    /**
     * Set by RETURN_DATA; runActions stops at its next check and gives back result instead of its
     * own output.
     */
    private var returned = false
    private var process: Deferred<Any?>? = null

    /**
     * reset restores the seed and clears returned so the same helper can run its actions again;
     * stored values in local and options are kept.
     */
    fun startParsing(reset: Boolean): Job {
        if (reset) {
            lastValue = seed
            returned = false
        }
        return startProcess()
    }

    /**
     * A SpecialEvent that reaches the top level, such as endLoop outside any loop, is unwrapped to
     * the value it carried.
     */
    fun startProcess(): Deferred<Any?> = async {
        val out = runActions(actions)
        result = if (out is SpecialEvent) out.lastValue else out
        result
    }.also { process = it }

    fun getResult(): Any? = result

    fun dispose() {
        runCatching { job.cancel() }
    }

    /**
     * Throws CancellationException once job or its parent is cancelled, so a caller can stop
     * between actions.
     */
    fun afterActionParsed() {
        coroutineContext.ensureActive()
    }

    /**
     * Starts from lastValue, so an empty list returns the input unchanged. It stops on a
     * SpecialEvent and passes it up so the enclosing loop can end. It also stops once returned is
     * set, which then carries result up through every nested level.
     */
    private suspend fun runActions(list: JSONArray): Any? {
        var out: Any? = lastValue
        for (i in 0 until list.length()) {
            out = parseActionsCoroutine(list.getJSONObject(i))
            if (out is SpecialEvent || returned) break
        }
        return if (returned) result else out
    }

    suspend fun parseAction(action: JSONObject): Any? {
        // valueOf throws on an unknown type and sits outside the try, so the exception leaves
        // parseAction.
        val op = LinkOperation.valueOf(action.getString("type"))
        val input = if (action.has("content")) resolve(action.get("content")) else lastValue
        // Any exception in an operation is logged and treated as a null output, so the fallback
        // can still apply.
        var out = try {
            operate(op, action, input)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        // Validation sees the text form: a list as a JSON array string, and a whole Double without
        // decimals.
        if (out != null && action.has("validations") && !validate(text(out), action.getJSONArray("validations"), emptyMap())) {
            out = null
        }
        // Only a null output (failed, rejected or empty) takes the fallback; without a fallback
        // key it stays null.
        if (out == null && action.has("fallback")) {
            out = when (FallbackMode.valueOf(action.getString("fallback"))) {
                FallbackMode.NULL -> null
                FallbackMode.LAST -> lastValue
                // Fallback actions start from this action's input, not from its failed output.
                FallbackMode.ACTIONS -> child(input).run(action.getJSONArray("fallbackActions"))
            }
        }
        // The RETURN_DATA output has already passed validation and fallback, so result holds the
        // checked value.
        if (op == LinkOperation.RETURN_DATA) {
            result = out
            returned = true
        }
        // Storing a null removes the key (see put).
        if (action.has("store")) put(action.getString("store"), out)
        // tempAction lets a side step such as SET_VALUE or ADD_LINK run without changing the input
        // of the next action.
        if (!action.optBoolean("tempAction", false)) lastValue = out
        return out
    }

    private suspend fun operate(op: LinkOperation, a: JSONObject, input: Any?): Any? {
        val s = input?.let { text(it) }
        return when (op) {
            LinkOperation.NETWORK -> network(a, s)
            LinkOperation.SUBSTRING -> s?.let {
                // from is the index after the first match of after, else start; a missing after
                // match ends operate with null. Example: 'id=42&x' with after 'id=' and before '&'
                // gives '42'. end is an index in the whole string and is used only without before.
                val from = if (a.has("after")) it.indexOf(str(a, "after")!!).let { i -> if (i < 0) return null else i + str(a, "after")!!.length } else a.optInt("start", 0)
                val rest = it.substring(from)
                if (a.has("before")) rest.indexOf(str(a, "before")!!).let { i -> if (i < 0) null else rest.substring(0, i) }
                else if (a.has("end")) it.substring(from, a.getInt("end")) else rest
            }
            LinkOperation.REPLACE -> s?.let {
                // A missing find returns null from operate; a missing replace deletes the matches.
                val find = str(a, "find") ?: return null
                val with = str(a, "replace") ?: ""
                if (a.optBoolean("regex")) it.replace(Regex(find), with) else it.replace(find, with)
            }
            // values are resolved and joined with no separator, then added after the input, or
            // before it with prepend. Example: input 'a', values ['b','{k}'] with k = 'c' gives
            // 'abc'; with prepend it gives 'bca'.
            LinkOperation.CONCAT -> list(resolve(a.opt("values"))).joinToString("") { v -> v?.let { text(it) } ?: "" }
                .let { if (a.optBoolean("prepend")) it + (s ?: "") else (s ?: "") + it }
            // The separator defaults to a comma and select defaults to LIST, so the whole split
            // list is returned.
            LinkOperation.SPLIT -> s?.let { select(it.split(str(a, "separator") ?: ","), a) }
            LinkOperation.JS_EVAL -> s?.let { evalJs(it) }
            // DOM gives outer HTML strings, DOM_TEXT gives visible text, and DOM_ELEMENT gives the
            // jsoup node itself, so later DOM actions search it without reparsing.
            LinkOperation.DOM -> dom(a, input)?.let { e -> if (e is Elements) e.map { it.outerHtml() } else (e as Element).outerHtml() }
            LinkOperation.DOM_TEXT -> dom(a, input)?.let { e -> if (e is Elements) e.map { it.text() } else (e as Element).text() }
            LinkOperation.DOM_ELEMENT -> dom(a, input)
            LinkOperation.DOM_ATTR -> dom(a, input)?.let { e ->
                val attr = str(a, "attr")!!
                // absolute (default true) resolves the attribute against the document's base URL
                // and falls back to the raw value when that is empty. Empty values become null and
                // are dropped from lists.
                fun value(el: Element) = (if (a.optBoolean("absolute", true)) el.absUrl(attr).ifEmpty { el.attr(attr) } else el.attr(attr)).ifEmpty { null }
                if (e is Elements) e.mapNotNull { value(it) } else value(e as Element)
            }
            // The check reads 'conditions' against the input's text; without elseActions a false
            // check gives null.
            LinkOperation.IF -> if (check(a, input)) child(input).run(a.getJSONArray("actions"))
                else a.optJSONArray("elseActions")?.let { child(input).run(it) }
            LinkOperation.CONDITIONAL -> if (check(a, input)) resolve(a.opt("then")) else resolve(a.opt("else"))
            // path takes the list from inside a JSON input. A JSON array string is split into its
            // items, and any other single value becomes a one-item list.
            LinkOperation.FOREACH -> loop(list(if (a.has("path")) path(input, a.getString("path")) else input), a)
            // end is resolved as text and parsed, so it can be a template; a missing or
            // non-numeric end gives an empty range. step is at least 1. Example: start 0 and end
            // '3' runs items 0, 1 and 2.
            LinkOperation.FORLOOP -> loop((a.optInt("start", 0) until (str(a, "end")?.toIntOrNull() ?: 0) step maxOf(1, a.optInt("step", 1))).toList(), a)
            LinkOperation.DO_WHILE -> {
                val outs = mutableListOf<Any?>()
                var value = input
                var n = 0
                // The body runs at least once, and each pass takes the previous pass's output as
                // input. It stops after max passes (default 100), when the conditions fail on the
                // new value, or on endLoop. With no conditions the check passes, so it runs max
                // times.
                do {
                    val out = child(value, "animefanz.context.index" to n).run(a.getJSONArray("actions"))
                    if (out is SpecialEvent) { outs.add(out.lastValue); break }
                    outs.add(out)
                    value = out
                } while (++n < a.optInt("max", 100) && check(a, value))
                outs
            }
            LinkOperation.GROUP -> child(input).run(a.getJSONArray("actions"))
            // Tries each alternative on the same input, one action at a time, and keeps the first
            // non-blank output. If none gives one, the last output is returned.
            LinkOperation.ALT -> {
                val alts = a.getJSONArray("actions")
                var out: Any? = null
                for (i in 0 until alts.length()) {
                    out = child(input).run(JSONArray().put(alts.get(i)))
                    if (out != null && text(out).isNotBlank()) break
                }
                out
            }
            // Unlike GROUP, this runs in the current scope, so lastValue and context changes made
            // inside remain afterwards.
            LinkOperation.ACTIONS -> runActions(a.getJSONArray("actions"))
            // The separator defaults to empty, and null items become empty strings.
            LinkOperation.JOIN -> list(input).joinToString(str(a, "separator") ?: "") { v -> v?.let { text(it) } ?: "" }
            LinkOperation.FROM_JSON -> path(input, a.getString("path"))
            LinkOperation.WEB_REQUEST -> webRequest(a, s)
            LinkOperation.TO_HTML -> s?.let { Jsoup.parse(it, str(a, "baseUrl") ?: "") }
            // A leading '[' chooses an array; anything else must be an object, or the constructor
            // throws and the output becomes null.
            LinkOperation.PARSE_JSON -> s?.trim()?.let { if (it.startsWith("[")) JSONArray(it) else JSONObject(it) }
            LinkOperation.BASE64 -> s?.let {
                // NO_WRAP keeps the encoded text on one line; both directions convert text with
                // UTF-8.
                if (a.optBoolean("encode")) Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
                else String(Base64.decode(it, Base64.DEFAULT))
            }
            LinkOperation.TO_STRING -> s
            LinkOperation.TO_DOUBLE -> s?.trim()?.toDoubleOrNull()
            // Parsing as a Double first accepts '12.7', which truncates to 12.
            LinkOperation.TO_LONG -> s?.trim()?.toDoubleOrNull()?.toLong()
            // Treats the text as a character code, e.g. '65' gives 'A'.
            LinkOperation.TO_CHAR -> s?.trim()?.toIntOrNull()?.toChar()?.toString()
            LinkOperation.TO_REGEX -> s?.let {
                val regex = Regex(str(a, "pattern")!!)
                val group = a.optInt("group", 0)
                // With select, all matches are collected (group 0 is the whole match) and select
                // picks from them; without it only the first match counts. A group beyond the
                // pattern's groups throws, and the output becomes null.
                if (a.has("select")) select(regex.findAll(it).map { m -> m.groupValues[group] }.toList(), a)
                else regex.find(it)?.groupValues?.get(group)
            }
            LinkOperation.RETURN_DATA -> input
            // Without value the input itself is stored, so this saves the current value under a
            // key while passing it on.
            LinkOperation.SET_VALUE -> (if (a.has("value")) resolve(a.get("value")) else input).also { put(a.getString("key"), it) }
            LinkOperation.GET_VALUE -> value(a.getString("key"), emptyMap())
            LinkOperation.ADD_LINK -> addLink(a, s)
            LinkOperation.API -> api(a)
            LinkOperation.ARITHMETIC -> arithmetic(a, input)
            // Waits time ms (default 1000) and passes the input through; cancelling job interrupts
            // the wait.
            LinkOperation.DELAY -> input.also { delay(a.optLong("time", 1000L)) }
            // Defaults to INDEX, so index (default 0) picks one item; out of range gives null.
            LinkOperation.GET_FROM_LIST -> select(list(input), a, ItemSelector.INDEX)
            LinkOperation.INIT_PARENT_PARAMS -> input.also {
                val params = a.optJSONObject("params") ?: return@also
                // Resolved params are written to the caller's pageParams; null values are skipped,
                // and nothing is written without pageParams.
                for (key in params.keys()) resolve(params.get(key))?.let { v -> pageParams?.put(key, v) }
            }
            // chars trims only those characters from both ends; without it, whitespace is trimmed.
            LinkOperation.TRIM -> s?.let { str(a, "chars")?.let { c -> it.trim(*c.toCharArray()) } ?: it.trim() }
        }
    }

    /** A helper for nested actions: same options and storage, its own context values and last value. */
    private fun child(seedValue: Any?, vararg contextPairs: Pair<String, Any?>) = Nested(seedValue, contextPairs)

    /**
     * Borrows the helper's lastValue and contextValues for one run and puts them back in finally,
     * so a failing or returning child leaves the outer values as they were. CONTEXT writes made
     * inside are discarded; local, options, pageParams and preferences are shared and not
     * restored.
     */
    private inner class Nested(private val seedValue: Any?, private val contextPairs: Array<out Pair<String, Any?>>) {
        suspend fun run(list: JSONArray): Any? {
            val savedLast = lastValue
            val savedContext = HashMap(contextValues)
            lastValue = seedValue
            // A null value removes the key, so a loop over nulls does not expose the previous
            // item.
            contextPairs.forEach { (k, v) -> if (v == null) contextValues.remove(k) else contextValues[k] = v }
            return try {
                runActions(list)
            } finally {
                lastValue = savedLast
                contextValues.clear()
                contextValues.putAll(savedContext)
            }
        }
    }

    /**
     * Each item runs the actions list with the item as input, with the item and its index under
     * the context keys. An endLoop SpecialEvent adds its carried value and stops the loop.
     */
    private suspend fun loop(items: List<Any?>, a: JSONObject): List<Any?> {
        val outs = mutableListOf<Any?>()
        for ((index, item) in items.withIndex()) {
            val out = child(item, "animefanz.context.item" to item, "animefanz.context.index" to index).run(a.getJSONArray("actions"))
            if (out is SpecialEvent) {
                outs.add(out.lastValue)
                break
            }
            outs.add(out)
        }
        return outs
    }

    /**
     * Missing or empty conditions pass, since validate starts from true.
     */
    private fun check(a: JSONObject, value: Any?): Boolean =
        validate(value?.let { text(it) } ?: "", a.optJSONArray("conditions") ?: JSONArray(), emptyMap())

    private fun dom(a: JSONObject, input: Any?): Any? {
        // An Element input is searched directly. Any other value is parsed as HTML with baseUrl,
        // or else the page URL stored by the last network call, so relative links can resolve.
        val root: Element = when (input) {
            is Element -> input
            null -> return null
            else -> Jsoup.parse(text(input), str(a, "baseUrl") ?: (value("animefanz.local.page_url", emptyMap())?.toString() ?: ""))
        }
        val selector = str(a, "selector")!!
        // ID and SELECT_FIRST give one Element or null; TAG, CLASS and SELECT give a list that is
        // narrowed below.
        val found: Any? = when (SelectorType.valueOf(a.optString("selectorType", "SELECT_FIRST"))) {
            SelectorType.TAG -> root.getElementsByTag(selector)
            SelectorType.CLASS -> root.getElementsByClass(selector)
            SelectorType.ID -> root.getElementById(selector)
            SelectorType.SELECT_FIRST -> root.selectFirst(selector)
            SelectorType.SELECT -> root.select(selector)
        }
        if (found !is Elements) return found
        if (found.isEmpty()) return null
        // select defaults to FIRST; an INDEX out of range gives null.
        return when (a.optString("select", "FIRST").let { ItemSelector.valueOf(it) }) {
            ItemSelector.LIST -> found
            ItemSelector.FIRST -> found.first()
            ItemSelector.LAST -> found.last()
            ItemSelector.INDEX -> found.getOrNull(a.optInt("index"))
        }
    }

    /**
     * The default depends on the caller: LIST for SPLIT and TO_REGEX, INDEX for GET_FROM_LIST.
     */
    private fun select(items: List<Any?>, a: JSONObject, default: ItemSelector = ItemSelector.LIST): Any? =
        when (a.optString("select", default.name).let { ItemSelector.valueOf(it) }) {
            ItemSelector.LIST -> items
            ItemSelector.FIRST -> items.firstOrNull()
            ItemSelector.LAST -> items.lastOrNull()
            ItemSelector.INDEX -> items.getOrNull(a.optInt("index"))
        }

    private fun arithmetic(a: JSONObject, input: Any?): Any? {
        // Both operands are read as text and parsed as numbers; a missing or non-numeric operand
        // gives null, so the action can use its fallback.
        val x = input?.let { text(it).trim().toDoubleOrNull() } ?: return null
        val y = resolve(a.opt("value"))?.let { text(it).trim().toDoubleOrNull() } ?: return null
        val r = when (ArithmeticOperator.valueOf(a.getString("operator"))) {
            ArithmeticOperator.PLUS -> x + y
            ArithmeticOperator.MINUS -> x - y
            ArithmeticOperator.MULTIPLY -> x * y
            // Division by zero gives null instead of Infinity.
            ArithmeticOperator.DIVIDE -> if (y == 0.0) return null else x / y
        }
        // Conversion truncates toward zero: e.g. 7 / 2 as Int gives 3, and Byte keeps the low 8
        // bits of that Int.
        return when (ValueType.valueOf(a.optString("valueType", "Double"))) {
            ValueType.Int -> r.toInt()
            ValueType.Long -> r.toLong()
            ValueType.Double -> r
            ValueType.Byte -> r.toInt().toByte()
        }
    }

    private fun addLink(a: JSONObject, input: String?): LinkModel? {
        // The link key wins over the input; a blank link gives null and no callback.
        val link = (if (a.has("link")) str(a, "link") else input)?.trim()
        if (link.isNullOrBlank()) return null
        // qualities accepts a JSON array, a list or a single value; non-numeric entries are
        // dropped and an empty list becomes null. title defaults to 'Server'.
        val model = LinkModel(
            title = str(a, "title") ?: "Server",
            link = link,
            qualities = list(resolve(a.opt("qualities"))).mapNotNull { it?.let { q -> text(q).trim().toIntOrNull() } }.ifEmpty { null },
            subtitle = str(a, "subtitle")?.ifBlank { null },
            linkHeaders = map(a.optJSONObject("headers")),
            subtitleHeaders = map(a.optJSONObject("subtitleHeaders")),
            castSupported = a.optBoolean("castSupported", true),
            note = str(a, "note"),
        )
        // Each ADD_LINK reports its link at once, before parsing ends; without a callback in
        // options the link is only returned.
        @Suppress("UNCHECKED_CAST")
        val callback = options["animefanz.callback"] as? (LinkWithDetail) -> Unit
        // videoId is 0 when options has no number under that key.
        val videoId = (options["videoId"] as? Number)?.toInt() ?: 0
        val type = options[StorageScope.LOCAL.key + ".request_type"]?.toString() ?: ""
        callback?.invoke(LinkWithDetail(videoId, type, Result.success(model)))
        return model
    }

    /**
     * The blocking call runs on the IO dispatcher. A url key wins over the input, and an
     * unparsable URL gives null.
     */
    private suspend fun network(a: JSONObject, input: String?): String? = withContext(Dispatchers.IO) {
        val url = (if (a.has("url")) str(a, "url") else input)?.trim()?.toHttpUrlOrNull() ?: return@withContext null
        val builder = Request.Builder().url(url)
        map(a.optJSONObject("headers"))?.forEach { (k, v) -> builder.header(k, v) }
        val params = map(a.optJSONObject("params")) ?: emptyMap()
        when (RequestMethod.valueOf(a.optString("method", "GET"))) {
            // GET puts params in the query string, POST sends them as a form, and JSON sends them
            // as a JSON object body.
            RequestMethod.GET -> builder.url(url.newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k, v) } }.build())
            RequestMethod.POST -> builder.post(FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build())
            RequestMethod.JSON -> builder.post(JSONObject(params).toString().toRequestBody("application/json".toMediaType()))
        }
        // The final URL after redirects is stored as the page URL before the status check, so a
        // later DOM action resolves relative links against it. Non-2xx responses give null.
        client().newCall(builder.build()).execute().use { response ->
            put(StorageScope.LOCAL.key + ".page_url", response.request.url.toString())
            if (response.isSuccessful) response.body?.string() else null
        }
    }

    /**
     * path is required; method defaults to POST, and any method other than GET posts.
     */
    private suspend fun api(a: JSONObject): String? {
        val params = map(a.optJSONObject("params")) ?: emptyMap()
        val path = str(a, "path")!!
        val json = when (RequestMethod.valueOf(a.optString("method", "POST"))) {
            RequestMethod.GET -> AppApi.getInstance().getPath(path, params)
            else -> AppApi.getInstance().postPath(path, params)
        }
        return json.toString()
    }

    private suspend fun webRequest(a: JSONObject, input: String?): Any? {
        val url = (if (a.has("url")) str(a, "url") else input) ?: return null
        val webActions = a.getJSONArray("actions").let { arr -> (0 until arr.length()).map { arr.getJSONObject(it) } }
        // The WebView-based helper is created and driven on the main thread.
        return withContext(Dispatchers.Main) {
            // Its own job: WebLinkParseHelper cancels the job it is given when destroyed.
            val helper = WebLinkParseHelper(context, coroutineContext + Job(coroutineContext[Job]), options, url, webActions, container,
                this@LinkParseHelperInternal, pageParams, str(a, "userAgent"))
            try {
                // A timeout (default 30 s) gives null; destroy runs even after cancellation
                // because it is wrapped in NonCancellable.
                withTimeoutOrNull(a.optLong("timeout", 30000L)) { helper.webRequestResultCoroutine() }
            } finally {
                withContext(NonCancellable) { helper.destroy() }
            }
        }
    }

    /** Runs a script in a hidden WebView and gives its JSON-encoded result (null for JS null). */
    private suspend fun evalJs(script: String): String? = withContext(Dispatchers.Main) {
        // A throwaway WebView that is destroyed in finally.
        val webView = android.webkit.WebView(context).apply { settings.javaScriptEnabled = true }
        try {
            withTimeoutOrNull(10000L) {
                // trim strips the quotes around a string result, but escapes inside it are kept.
                // The isActive check avoids resuming after the 10 s timeout has cancelled the
                // wait.
                suspendCancellableCoroutine<String?> { c ->
                    webView.evaluateJavascript(script) { r -> if (c.isActive) c.resume(r?.takeIf { it != "null" }?.trim('"')) }
                }
            }
        } finally {
            webView.destroy()
        }
    }

    /** Runs a web action's content: a stored key gives its value, anything else is a template. */
    fun execute(content: String, params: Map<String, Any?>): Any? {
        // An exact key in params wins, even when its value is null.
        if (params.containsKey(content)) return params[content]
        // value gives null for unknown keys, and then the text is treated as a template; a string
        // without braces comes back unchanged.
        return value(content, params) ?: resolve(content, params)
    }

    /**
     * Checks run left to right; NOT inverts a check, which is then ANDed into ok, or ORed when its
     * operator is OR (OR on the first check acts as AND). There is no precedence: A, AND B, OR C
     * means (A and B) or C. Example: [CONTAINS 'm3u8', OR CONTAINS 'mp4'] passes for either.
     */
    fun validate(value: String, validations: JSONArray, params: Map<String, Any?>): Boolean {
        var ok = true
        for (i in 0 until validations.length()) {
            val v = validations.getJSONObject(i)
            // expected is resolved with params, so it can be a template; when absent it is an
            // empty string, which CONTAINS and STARTS_WITH always match.
            val expected = if (v.has("value")) resolve(v.get("value"), params)?.let { text(it) } ?: "" else ""
            var passed = when (ValidationCheck.valueOf(v.getString("type"))) {
                ValidationCheck.VALID_LINK -> value.trim().toHttpUrlOrNull() != null
                // HEAD_LINK makes a blocking network request on the calling thread.
                ValidationCheck.HEAD_LINK -> headOk(value.trim())
                ValidationCheck.CONTAINS -> value.contains(expected)
                // Only positive longs count as ids.
                ValidationCheck.VALID_ID -> (value.trim().toLongOrNull() ?: 0) > 0
                ValidationCheck.VALID_LONG -> value.trim().toLongOrNull() != null
                ValidationCheck.STARTS_WITH -> value.startsWith(expected)
                // The text 'null' also counts as empty.
                ValidationCheck.NOT_NULL_BLANK -> value.isNotBlank() && value != "null"
                // Only text that parses as a non-empty JSON array passes.
                ValidationCheck.LIST_NOT_EMPTY -> runCatching { JSONArray(value).length() > 0 }.getOrDefault(false)
                ValidationCheck.EQUAL -> compare(value, expected) == 0
                ValidationCheck.GREATER -> compare(value, expected) > 0
                ValidationCheck.LESS -> compare(value, expected) < 0
                ValidationCheck.GREATER_EQUAL -> compare(value, expected) >= 0
                ValidationCheck.LESS_EQUAL -> compare(value, expected) <= 0
            }
            val operator = LogicalOperator.valueOf(v.optString("operator", "AND"))
            if (operator == LogicalOperator.NOT) passed = !passed
            ok = if (operator == LogicalOperator.OR && i > 0) ok || passed else ok && passed
        }
        return ok
    }

    private fun compare(a: String, b: String): Int {
        val x = a.trim().toDoubleOrNull()
        val y = b.trim().toDoubleOrNull()
        // When both sides parse, numbers compare by value; otherwise they compare by string order.
        // So '10' is greater than '9', but 'b10' is less than 'b9'.
        return if (x != null && y != null) x.compareTo(y) else a.compareTo(b)
    }

    private fun headOk(url: String): Boolean {
        val httpUrl = url.toHttpUrlOrNull() ?: return false
        return runCatching {
            // runBlocking is needed because validate is not suspending; any error counts as a
            // failure.
            runBlocking(Dispatchers.IO) {
                client().newCall(Request.Builder().url(httpUrl).head().build()).execute().use { it.isSuccessful }
            }
        }.getOrDefault(false)
    }

    /**
     * Uses a plain client when the app's stream client can't be obtained.
     */
    private fun client(): OkHttpClient = runCatching { App.getInstance().getStreamClient() }.getOrNull() ?: OkHttpClient()

    // ---- values ----

    private fun put(key: String, value: Any?) {
        // The key prefix chooses the store. PREF keys go to shared preferences as text, PARENT
        // keys without pageParams are dropped, and unprefixed keys go into the shared options.
        val map: MutableMap<String, Any>? = when {
            key.startsWith(StorageScope.PREF.key) -> {
                prefs().edit().putString(key, value?.let { text(it) }).apply()
                return
            }
            key.startsWith(StorageScope.CONTEXT.key) -> contextValues
            key.startsWith(StorageScope.PARENT.key) -> pageParams
            key.startsWith(StorageScope.LOCAL.key) -> local
            else -> options
        }
        // Concurrent maps reject null values, so a null removes the key instead.
        if (value == null) map?.remove(key) else map?.put(key, value)
    }

    /**
     * params, passed in from web actions, shadow every store. LOCAL keys fall back to options, so
     * a caller can preset them, as with the request type read in addLink.
     */
    private fun stored(key: String, params: Map<String, Any?>): Any? = when {
        params.containsKey(key) -> params[key]
        key.startsWith(StorageScope.PREF.key) -> prefs().getString(key, null)
        key.startsWith(StorageScope.CONTEXT.key) -> contextValues[key]
        key.startsWith(StorageScope.PARENT.key) -> pageParams?.get(key)
        key.startsWith(StorageScope.LOCAL.key) -> local[key] ?: options[key]
        else -> options[key]
    }

    /** The value of a dotted key: the longest stored prefix, then the rest as a JSON path. */
    private fun value(key: String, params: Map<String, Any?>): Any? {
        // Example: with 'video' stored as {"src":{"url":"x"}}, 'video.src.url' tries the full key,
        // then 'video.src', then 'video', and reads 'src.url' inside it, giving 'x'.
        val parts = key.split('.')
        for (n in parts.size downTo 1) {
            val head = parts.subList(0, n).joinToString(".")
            val v = stored(head, params) ?: continue
            return if (n == parts.size) v else path(v, parts.subList(n, parts.size).joinToString("."))
        }
        return null
    }

    private fun resolve(raw: Any?, params: Map<String, Any?> = emptyMap()): Any? {
        return when (raw) {
            is String -> {
                // A template that is the whole string keeps the value's type, such as a list or
                // JSONObject. Inside other text each placeholder becomes its text, and unknown
                // keys become empty.
                val whole = TEMPLATE.matchEntire(raw)
                if (whole != null) value(whole.groupValues[1], params)
                else TEMPLATE.replace(raw) { m -> value(m.groupValues[1], params)?.let { text(it) } ?: "" }
            }
            is JSONArray -> (0 until raw.length()).map { resolve(raw.get(it), params) }
            // JSON arrays resolve element by element into a Kotlin list, and JSON null becomes
            // null.
            JSONObject.NULL -> null
            else -> raw
        }
    }

    /**
     * Every option read goes through resolve, so any string field can hold a template.
     */
    private fun str(a: JSONObject, name: String): String? = if (a.has(name)) resolve(a.get(name))?.let { text(it) } else null

    /**
     * Null values become empty strings; an absent object gives null.
     */
    private fun map(o: JSONObject?): Map<String, String>? =
        o?.keys()?.asSequence()?.associateWith { k -> resolve(o.get(k))?.let { text(it) } ?: "" }

    /**
     * The preferences file is named by the PREF prefix itself.
     */
    private fun prefs() = context.getSharedPreferences(StorageScope.PREF.key, Context.MODE_PRIVATE)

    companion object {
        // Keys may contain letters, digits, underscore, dot and hyphen; other braces are left as
        // text.
        private val TEMPLATE = Regex("\\{([A-Za-z0-9_.\\-]+)\\}")

        // Whole Doubles print without '.0', e.g. 3.0 gives '3', so numeric results fit into URLs.
        // Collections become JSON arrays, with elements as outer HTML.
        fun text(v: Any): String = when (v) {
            is Element -> v.outerHtml()
            is Collection<*> -> JSONArray(v.map { it?.let { x -> if (x is Element) x.outerHtml() else x } }).toString()
            is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
            else -> v.toString()
        }

        /** Reads a dotted path ("data.embed.0.page") in a JSON string, JSONObject/JSONArray, map or list. */
        fun path(root: Any?, path: String): Any? {
            var cur: Any? = root
            for (part in path.split('.').filter { it.isNotEmpty() }) {
                // A string at any step is parsed as JSON first, so a path can go through a
                // response body kept as text; unparsable text leads to null.
                if (cur is String) cur = cur.trim().let { s -> runCatching { if (s.startsWith("[")) JSONArray(s) else JSONObject(s) }.getOrNull() }
                val index = part.toIntOrNull()
                cur = when (val node = cur) {
                    is JSONObject -> node.opt(part)
                    is JSONArray -> if (index != null) node.opt(index) else null
                    is Map<*, *> -> node[part]
                    is List<*> -> if (index != null) node.getOrNull(index) else null
                    else -> null
                }
                // JSON null counts as missing and ends the walk with null.
                if (cur == JSONObject.NULL) cur = null
                if (cur == null) return null
            }
            return cur
        }

        // A string that parses as a JSON array becomes its items, and any other string a one-item
        // list; null gives an empty list.
        fun list(v: Any?): List<Any?> = when (v) {
            null -> emptyList()
            is JSONArray -> (0 until v.length()).map { v.opt(it) }
            is List<*> -> v
            is Elements -> v.toList()
            is String -> runCatching { list(JSONArray(v)) }.getOrDefault(listOf(v))
            else -> listOf(v)
        }
    }
}
