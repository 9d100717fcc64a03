/*
 * Drives a hidden WebView through a list of JSON actions to pull one value out of a web page.
 * loadAndAwait loads the URL and suspends until an action resumes it. Page-finished,
 * request-intercept and URL-override callbacks each check whether the current action
 * (actions[actionIndex]) targets that event, and if so launch performActions. Actions can
 * validate, run nested action lists through LinkParseHelperInternal, evaluate JavaScript or return
 * data. They share lastValue, cookies and actionIndex, and a RETURN_DATA action ends the wait.
 * destroy cancels pending waits and releases the WebView.
 */
package app.ui.link

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.billing.isNotNullOrBlank
import timber.log.Timber
import com.calbetor.animapp.helper.link.ActionKind
import com.calbetor.animapp.helper.link.TargetKind
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Gives null both when the key is absent and when it holds JSON null, so callers can skip a
 * missing "target" without an exception.
 */
private fun JSONObject.optStringOrNull(name: String): String? = if (has(name) && !isNull(name)) getString(name) else null

/**
 * Pass the page URL, the ordered actions and the shared parameter maps, then call loadAndAwait
 * once and destroy when done; the helper is its own CoroutineScope, so the work it launches runs
 * on Dispatchers.Default unless a dispatcher is given.
 */
@Suppress("TooManyFunctions", "LargeClass", "TooGenericExceptionCaught")
class WebLinkParseHelper(private val context: Context,
                         private val parentCoroutineContext: CoroutineContext,
                         private val mParams: ConcurrentMap<String, Any>,
                         private val url: String,
                         private val actions: List<JSONObject>,
                         group: ViewGroup?,
                         private val linkParseHelperInternal: LinkParseHelperInternal,
                         private val pageParams: ConcurrentMap<String, Any>?,
                         userAgent: String?) : CoroutineScope {

    private val webViews = ConcurrentHashMap<String, WebView>()
    /**
     * Set only by top-level performActions calls, so a second callback that fires while an action
     * is still running is dropped rather than run twice.
     */
    @Volatile
    private var running = false
    /**
     * Continuation of the caller suspended in loadAndAwait; the web callbacks treat a missing or
     * inactive one as a sign to stop loading.
     */
    private var currentWebCoroutine: CancellableContinuation<Any?>? = null
    /**
     * Continuation of the JavaScript evaluation currently waiting for its callback, kept so
     * destroy can cancel it.
     */
    private var jsCoroutine: CancellableContinuation<Any?>? = null
    /**
     * Position in actions of the action the web callbacks are waiting to trigger; it advances only
     * when an action completes.
     */
    private var actionIndex = 0
    /**
     * Result of the latest JavaScript run or nested action list, fed to validations and passed on
     * in buildParams.
     */
    private var lastValue: Any? = null
    /**
     * Last non-blank cookie string read for any loaded or intercepted URL; a blank read keeps the
     * previous value.
     */
    private var cookies: String? = null
    private var webView: WebView? = WebView(context)

    override val coroutineContext: CoroutineContext
        get() = Job() + parentCoroutineContext + Dispatchers.Default

    /**
     * Scripting and DOM storage are turned on because the actions run JavaScript against the page;
     * a setup failure is only logged, so the object is still built.
     */
    init {
        try {
            webView?.settings?.javaScriptEnabled = true
            webView?.settings?.domStorageEnabled = true

            if(userAgent != null) {
                webView?.settings?.userAgentString = userAgent
            }

            webView?.webViewClient = MyWebClient()
            webView?.webChromeClient = LinkChromeClient()
        } catch (e: Exception) {
            Timber.e(e)
        }

        Timber.d("coroutineContext: ini " + coroutineContext.isActive + ", parent; " + parentCoroutineContext.isActive)
    }

    @Suppress("DEPRECATION", "OverridingDeprecatedMember")
    private inner class LinkChromeClient : WebChromeClient() {
        /**
         * Falls back to null when the platform's default poster throws.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            runCatching {
                return super.getDefaultVideoPoster()
            }
            return null
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // Returning true suppresses the alert dialog, and confirming lets the page's script go on.
            result?.confirm()
            return true
        }

        /**
         * Returning true marks the message as handled after it is logged.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Timber.d("onConsoleMessage() called with: consoleMessage = [" + consoleMessage.message() + "]")
            return true
        }
    }

    private inner class MyWebClient : WebViewClient() {
        /**
         * If no loadAndAwait call is waiting, loading is stopped instead of running actions.
         */
        private fun onPageFinishedHandle(url: String) {
            if (currentWebCoroutine?.isActive != true) {
                Timber.d("onPageFinished: currentWebCoroutine !isActive")
                stopWebView()
                return
            }

            val cook = runCatching {
                CookieManager.getInstance().getCookie(url)
            }.getOrNull()

            if (cook.isNotNullOrBlank()) {
                cookies = cook
            }

            Timber.d("onPageFinished: " + url + ", cookies: " + cookies)

            // Only a current action whose target is FINISHED reacts here; an unknown target name
            // makes valueOf throw, and the runCatching in onPageFinished swallows that.
            if (actionIndex < actions.size) {
                runCatching { actions[actionIndex] }.getOrNull()?.let {
                    val targetStr = it.getString("target")

                    if (TargetKind.valueOf(targetStr) == TargetKind.FINISHED) {
                        launch(Dispatchers.Default) {
                            performActions(it, url)
                        }
                    }
                }
            }
        }

        /**
         * Runs for every resource the page requests. Several requests can launch the same
         * INTERCEPT action, and the running flag lets only one run at a time.
         */
        private fun shouldInterceptHandle(request: WebResourceRequest?) {
            if (currentWebCoroutine?.isActive != true) {
                Timber.d("shouldInterceptRequest: currentWebCoroutine !isActive")
                stopWebView()
                return
            }

            request?.url?.toString()?.also { intercetUrl ->
                val cook = runCatching {
                    CookieManager.getInstance().getCookie(intercetUrl)
                }.getOrNull()

                if (cook.isNotNullOrBlank()) {
                    cookies = cook
                }

                Timber.d("shouldInterceptRequest url: " + intercetUrl + " cookies: " + cookies)

                if (actionIndex < actions.size) {
                    runCatching { actions[actionIndex] }.getOrNull()?.let {
                        val targetStr = it.getString("target")

                        if (TargetKind.valueOf(targetStr) == TargetKind.INTERCEPT) {
                            launch(Dispatchers.Default) {
                                performActions(it, intercetUrl)
                            }
                        }
                    }
                }
            }
        }

        private fun shouldOverrideUrlHandle(request: WebResourceRequest?) {
            if (currentWebCoroutine?.isActive != true) {
                Timber.d("shouldOverrideUrlLoading: currentWebCoroutine !isActive")
                stopWebView()
                return
            }

            request?.url?.toString()?.also { requesUrl ->
                if (actionIndex < actions.size) {
                    runCatching { actions[actionIndex] }.getOrNull()?.let {
                        // Unlike the other handlers, an action with no target is skipped here
                        // without throwing.
                        val target = it.optStringOrNull("target")

                        if (target != null && TargetKind.valueOf(target) == TargetKind.OVERRIDE_URL) {
                            launch(Dispatchers.Default) {
                                performActions(it, requesUrl)
                            }
                        }
                    }
                }
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            runCatching {
                onPageFinishedHandle(url)
            }
        }

        /**
         * Called off the main thread; returning the superclass result (no replacement response)
         * lets the WebView load the resource normally.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            Timber.d("coroutineContext: " + coroutineContext.isActive + ", parent; " + parentCoroutineContext.isActive)

            runCatching {
                shouldInterceptHandle(request)
            }

            return super.shouldInterceptRequest(view, request)
        }

        /**
         * The superclass result leaves navigation to the WebView, so the URL still loads after the
         * action is launched.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            runCatching {
                shouldOverrideUrlHandle(request)
            }

            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Stops the current page and then queues about:blank, so the old page's scripts and requests
     * end before the WebView is reused or destroyed.
     */
    private suspend fun resetWebView() {
        Timber.d("LinkHelper: webViewsCounter: resetWebView: " + (webView != null))
        Timber.d("resetWebView")

        withContext(Dispatchers.Main) {
            runCatching {
                webView?.stopLoading()
                webView?.post { webView?.loadUrl("about:blank") }
            }
        }

    }

    /**
     * Runs only while the loadAndAwait caller is still waiting. The reset is launched without
     * waiting for it, and the continuation is cleared afterwards, so any later call does nothing.
     */
    private fun resumeWebCoroutine(value: Any?) {
        if (currentWebCoroutine?.isCancelled != true
                && currentWebCoroutine?.isActive == true) {

            Timber.d("resumeWebCoroutine: " + value)

            launch {
                resetWebView()
            }
            runCatching {
                currentWebCoroutine?.resume(value)
            }.exceptionOrNull()?.also { Timber.e(it) }

            currentWebCoroutine = null
        }
    }

    /**
     * Runs on the main thread, as evaluateJavascript requires, and suspends until the callback
     * delivers the JSON-encoded result. If callbackActions are given, they run afterwards, and the
     * function returns lastValue as they left it instead of the raw result.
     */
    private suspend fun runJavascriptAndReturnResult(url: String,
                                                     script: String,
                                                     trim: Boolean,
                                                     callbackActions: JSONArray?) = withContext(Dispatchers.Main) {
        val result = suspendCancellableCoroutine<Any?> { continuation ->
            jsCoroutine = continuation
            var response: String?

            try {
                Timber.d("runJavascriptAndReturnResult: script: " + script)

                webView?.evaluateJavascript(script) {
                    response = it

                    Timber.d("runJavascriptAndReturnResult: response: " + response)

                    // A blank or literal "null" result counts as no value
                    response = response?.let { r ->
                        val r1 = r.trim('"')

                        // For example, a script result of "" arrives as two quote characters,
                        // which trim to empty and become null; a script that yields null arrives
                        // as the text null and also becomes null.
                        if (r1.isNotNullOrBlank() && r != "null") {
                            r
                        } else {
                            null
                        }
                    }
                    // With trim on, a result that arrives as "abc" wrapped in quotes is stored as
                    // abc; with trim off, the quotes stay.
                    lastValue = if (trim) {
                        response?.trim('"')
                    } else {
                        response
                    }

                    // Guards against resuming a continuation that destroy has already cancelled.
                    if (jsCoroutine?.isCancelled != true && jsCoroutine?.isActive == true) {
                        jsCoroutine?.resume(lastValue)
                    }
                }
            } catch(e: Exception) {
                Timber.e(e)

                if (jsCoroutine?.isCancelled != true && jsCoroutine?.isActive == true) {
                    jsCoroutine?.resume(null)
                }
            }
        }

        if(callbackActions != null) {
            withContext(Dispatchers.Default) {
                for (x in 0 until callbackActions.length()) {
                    performActions(callbackActions.getJSONObject(x), url, true)
                }
            }

            lastValue
        } else {
            result
        }
    }

    /**
     * Posts to the main looper because the WebView may only be touched there, while the callbacks
     * calling this can run on other threads.
     */
    private fun stopWebView() {
        Timber.d(" ====> stopWebView")

        runCatching {
            Handler(Looper.getMainLooper()).post {
                runCatching {
                    webView?.stopLoading()
                }.exceptionOrNull()?.also { Timber.e(it) }
            }
        }.exceptionOrNull()?.also { Timber.e(it) }
    }

    /**
     * The continuation is stored before loading starts so the web callbacks see an active wait. A
     * blank URL, an already cancelled continuation or a destroyed WebView resumes at once with
     * null.
     */
    suspend fun loadAndAwait(): Any? = suspendCancellableCoroutine { continuation ->
        currentWebCoroutine = continuation

        if(!continuation.isCancelled && url.isNotBlank()) {
            if(continuation.isCancelled != true
                && continuation.isActive == true
                && webView != null) {
                Timber.d("coroutineContext: loadUrl " + coroutineContext.isActive + ", parent; " + parentCoroutineContext.isActive)
                loadUrl(url)
            } else {
                resumeWebCoroutine(null)
            }
        } else {
            resumeWebCoroutine(null)
        }
    }

    /**
     * The action's content is handed to LinkParseHelperInternal.execute along with the current
     * cookies, page URL and last value.
     */
    private fun runAction(content: String, pageUrl: String): Any? {
        return linkParseHelperInternal.execute(content, buildParams(pageUrl))
    }

    private fun buildParams(pageUrl: String) =
        mapOf<String, Any?>("animefanz.web.cookies" to cookies,
                "animefanz.web.url" to pageUrl,
                "animefanz.web.lastvalue" to lastValue)


    private fun loadUrl(url: String) {
        Timber.d("loadUrl: " + url)

        runCatching {
            launch(Dispatchers.Main) {
                webView?.loadUrl(url)
            }
        }.exceptionOrNull()?.also { Timber.e(it) }
    }

    /**
     * Steps run in a fixed order: validations gate everything, then the running flag is claimed
     * (top level only), then nested "actions" and "webActions" run, and finally the action's type
     * decides the result. A nested call runs inside its parent and does not advance actionIndex.
     */
    suspend fun performActions(action: JSONObject, pageUrl: String, nested: Boolean = false) {
        val targetAction = action.getString("type")
        val validations: JSONArray?
        val loopbackActions: JSONArray?
        val webActions: JSONArray?
        val content: String
        val actionKind = ActionKind.valueOf(targetAction)

        validations = if (action.has("validations")) {
            action.getJSONArray("validations")
        } else {
            null
        }

        loopbackActions = if (action.has("actions")) {
            action.getJSONArray("actions")
        } else {
            null
        }

        webActions = if (action.has("webActions")) {
            action.getJSONArray("webActions")
        } else {
            null
        }

        // Without explicit content, the parameter key of the last value is passed as the content.
        content = if (action.has("content")) {
            action.getString("content")
        } else {
            "animefanz.web.lastvalue"
        }


        if (validations != null) {
            // A non-string lastValue is validated as an empty string.
            val result = linkParseHelperInternal.validate((lastValue as? String) ?: "", validations, buildParams(pageUrl))

            Timber.d("validation response: " + result)

            if(!result) {
                return
            }
        }

        // Only one top-level action runs at a time; nested ones run inside it
        // Nested actions neither set nor clear running, so they can run while their parent holds
        // it.
        if(!nested) {
            synchronized(this) {
                if(running) {
                    return
                }
                running = true
            }
        }

        //loopback actions call
        if(loopbackActions != null) {
            // Nested actions run in a separate LinkParseHelperInternal seeded with the current
            // lastValue, and the helper is awaited before going on.
            val loopHelper = LinkParseHelperInternal(context, coroutineContext, mParams, loopbackActions, lastValue,
                pageParams = pageParams)
            loopHelper.startProcess().await()
            val lopBackAction = loopHelper.getResult()
            var allTempActions = true

            // For example, two nested actions where only one has tempAction true leave
            // allTempActions false, so lastValue is replaced; an empty list leaves it true and
            // keeps lastValue.
            for (x in 0 until loopbackActions.length()) {
                allTempActions = allTempActions && loopbackActions.getJSONObject(x).has("tempAction")
                        && loopbackActions.getJSONObject(x).getBoolean("tempAction")
            }

            // Results of purely temporary actions do not replace the last value
            if(!allTempActions) {
                lastValue = lopBackAction
            }
        }

        if(webActions != null) {
            for (x in 0 until webActions.length()) {
                performActions(webActions.getJSONObject(x), pageUrl, true)
            }
        }

        // RETURN_DATA advances actionIndex and resumes loadAndAwait with the computed value, then
        // returns before the running reset at the end.
        if(actionKind == ActionKind.RETURN_DATA) {
            actionIndex++

            resumeWebCoroutine(runAction(content, pageUrl))
            return
        } else if(actionKind == ActionKind.RUN_JS) {
            val callbackActions = if (action.has("callbackActions")) action.getJSONArray("callbackActions") else null
            // The content is run first to build the script text; a non-string result clears
            // lastValue without touching the WebView.
            val s = runAction(content, pageUrl) as? String

            lastValue = if(s == null) {
                null
            } else {
                val trim = if (action.has("trim")) action.getBoolean("trim") else false

                runJavascriptAndReturnResult(pageUrl, s, trim, callbackActions)
            }
        }

        // Advancing here makes the web callbacks wait for the next action; nested calls leave both
        // fields to their top-level caller.
        if(!nested) {
            actionIndex++
            running = false
        }
    }

    /**
     * Cancelling both continuations first ends any caller still suspended in loadAndAwait or a
     * JavaScript run. Then the WebView is blanked, destroyed on the main thread and dropped, and
     * the scope is cancelled; each failure is caught so the remaining steps still run.
     */
    suspend fun destroy() {
        currentWebCoroutine?.cancel()
        jsCoroutine?.cancel()

        runCatching {
            coroutineScope {
                resetWebView()

                Timber.d("#destroy resetWebView")
                runCatching {
                    withContext(Dispatchers.Main) {
                        webView?.destroy()
                    }
                }
                runCatching {
                    webView = null
                }

                Timber.d("#destroy job cancel")
                this@WebLinkParseHelper.cancel()
                Timber.d("#destroy destroy coroutineScope end")
            }
        }
    }

}
