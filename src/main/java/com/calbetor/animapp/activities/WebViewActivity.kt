/*
 * Shows a web page in a WebView, either the URL passed in the "url" extra or a fixed news page
 * when no extra is given. onCreate configures the view, records which case applies in
 * usingDefaultUrl, and starts the load. The inner WebClient hides the WebView behind a progress
 * bar while each page loads and shows it again when the page finishes. On the default page it also
 * runs scripts that strip page elements. Links containing a set app path close the activity
 * instead of loading.
 */
package com.calbetor.animapp.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityWebViewBinding
import kotlinx.coroutines.launch

class WebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityWebViewBinding
    /**
     * Set only in onCreate and never reset, so the cleanup scripts run after every page finished
     * in this activity, including pages reached by following links from the default page.
     */
    var usingDefaultUrl = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val webSettings = binding.webView.settings
        // JavaScript must be on for the page itself and for the evaluateJavascript calls in
        // WebClient; DOM and database storage let sites that rely on local storage work.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        setSupportActionBar(binding.toolbar)
        // Installed before either loadUrl call so the first page already gets the progress bar
        // handling.
        binding.webView.webViewClient = WebClient()
        if (intent.hasExtra("url")) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title")
            }
            // getStringExtra returns null when the extra is not a String, in which case the !!
            // throws even though hasExtra was true.
            binding.webView.loadUrl(intent.getStringExtra("url")!!)
        } else {
            usingDefaultUrl = true
            binding.webView.loadUrl("https://www.animenewsnetwork.com")
        }
        lifecycleScope.launch { }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // android.R.id.home is the up arrow, enabled only when a "url" extra was supplied;
            // finishing returns to the caller.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    inner class WebClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            binding.progressBar.visibility = View.GONE
            if (usingDefaultUrl) {
                // Strip headers, footers, ads and embedded frames from the default news page
                try {
                    view?.evaluateJavascript(
                            "var rmEls = function (selector){" +
                                    "document.querySelectorAll(selector).forEach(function(e){" +
                                    "e.remove();" +
                                    "});" +
                                    "};" +
                                    "rmEls('#notifications');" +
                                    "rmEls('.kskdDiv');" +
                                    "rmEls('.iab');" +
                                    "rmEls('.top.gutter');" +
                                    "rmEls('#header');" +
                                    "rmEls('#footer');" +
                                    "document.querySelector('#page').style.marginTop = '8px';" +
                                    ";", null
                    )
                } catch (_: Throwable) {
                }
                // A separate evaluation, so a script error in the first call, for example
                // querySelector('#page') returning null, does not stop these iframe removals.
                try {
                    view?.evaluateJavascript(
                            "document.querySelectorAll('iframe').forEach(function(e){" +
                                    "if(e.parentElement.tagName == 'SPAN') e.parentElement.remove();" +
                                    "});", null
                    )
                } catch (_: Throwable) {
                }
            }
            // Shown whether or not the scripts ran; evaluateJavascript is asynchronous, so removed
            // elements may be visible briefly.
            view?.visibility = View.VISIBLE
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Runs for every navigation, including link taps and redirects, so the bar replaces
            // the page until onPageFinished.
            view?.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        /**
         * The check is a substring match anywhere in the URL, so a query parameter containing the
         * path also closes the screen; returning true cancels the load.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Links back into the app close this screen
            if (request?.url?.toString()?.contains("videoapp.example/app") == true) {
                finish()
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
