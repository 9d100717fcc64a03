/*
 * Shows an app update offer decoded from a JSON intent extra and, when asked, either opens a store
 * or web page or streams the APK into a cache file with percent progress and hands it to the
 * package installer. The download runs in lifecycleScope: network and disk work happen on the IO
 * dispatcher, and progress updates switch to Main. The job is cancelled in onDestroy. The
 * companion functions give static entry points that forward to startDownload and onBackClick.
 */
package com.calbetor.animapp.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.ContentLoadingProgressBar
import com.calbetor.animapp.model.AppUpdateModel
import com.google.gson.Gson
import com.snikpik.android.R
import app.databinding.AppUpdateBinding
import timber.log.Timber
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.listeners.AppUpdateLaterClick
import app.listeners.AppUpdateNowClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

class AppUpdateActivity : BaseActivity() {
    private lateinit var binding: AppUpdateBinding
    private lateinit var appUpdateModel: AppUpdateModel
    private var updateButton: Button? = null

    private var progressBar: ContentLoadingProgressBar? = null
    private var progressText: TextView? = null
    private var downloadJob: Job? = null

    fun onBackClick(view: View) {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppUpdateBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        val modelJson = intent.getStringExtra("app_update_model")
        Timber.d("onCreate modelJson: $modelJson")

        // A null or empty extra shows a toast and stops setup here, so the model and every view
        // reference below stay unset.
        if (modelJson == null || modelJson.isEmpty()) {
            Toast.makeText(this, "Error checking for update!", Toast.LENGTH_LONG).show()
            return
        }

        appUpdateModel =
            Gson().fromJson(modelJson, AppUpdateModel::class.java)

        progressBar = findViewById(R.id.download_progress_bar)
        progressText = findViewById(R.id.progress_text)
        val text = findViewById<TextView>(R.id.description)
        updateButton = findViewById(R.id.updateButton)
        updateButton!!.setOnClickListener(AppUpdateNowClick(this))
        text.text = appUpdateModel.text


        initViews()
        binding.backButton.setOnClickListener(AppUpdateLaterClick(this))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops any in-flight download so its coroutine does not keep writing after the screen is
        // gone.
        downloadJob?.cancel()
    }


    /** Downloads the new apk from the model's link with progress and hands it to the installer; without a direct download, opens the store page. */
    private fun startDownload() {
        // A direct download needs the download flag and a non-blank url, with dropboxUrl used when
        // url is null. Otherwise googleUrl is opened, falling back to webUrl, and nothing happens
        // if both are null.
        val url = appUpdateModel.url ?: appUpdateModel.dropboxUrl
        if (!appUpdateModel.download || url.isNullOrBlank()) {
            val page = appUpdateModel.googleUrl ?: appUpdateModel.webUrl ?: return
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page)))
            return
        }
        // Taps made while a download is running are ignored, on top of the button being disabled
        // just below.
        if (downloadJob?.isActive == true) return
        updateButton?.isEnabled = false
        progressBar?.visibility = View.VISIBLE
        downloadJob = lifecycleScope.launch {
            // The file name carries the version code, so a repeated download for the same version
            // overwrites the same file.
            val file = File(externalCacheDir ?: cacheDir, "update-${appUpdateModel.latestVersionCode}.apk")
            val ok = withContext(Dispatchers.IO) {
                runCatching {
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                        val body = response.body ?: error("empty body")
                        // contentLength is -1 when the server does not send a length, so the
                        // model's appSize is used instead. If both are 0 or less, no progress is
                        // shown.
                        val total = body.contentLength().takeIf { it > 0 } ?: appUpdateModel.appSize.toLong()
                        body.byteStream().use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(16 * 1024)
                                var done = 0L
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    done += n
                                    // Example: done = 5,242,880 and total = 20,971,520 gives
                                    // 5,242,880 * 100 / 20,971,520 = 25%. Multiplying before
                                    // dividing keeps whole-number precision.
                                    if (total > 0) withContext(Dispatchers.Main) { showProgress((done * 100 / total).toInt()) }
                                }
                            }
                        }
                    }
                }.onFailure { Timber.e(it) }.isSuccess
            }
            // This runs back on the launch dispatcher after withContext returns, so the button is
            // re-enabled on both success and failure.
            updateButton?.isEnabled = true
            if (!ok) {
                Toast.makeText(this@AppUpdateActivity, "Error downloading update!", Toast.LENGTH_LONG).show()
                return@launch
            }
            showProgress(100)
            runCatching {
                // getUriForFile throws if no provider matches this authority. That failure, like a
                // missing installer activity, is shown as a toast.
                val uri = FileProvider.getUriForFile(this@AppUpdateActivity, "$packageName.provider", file)
                // The read grant lets the installer open the content URI it receives.
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }.onFailure { Toast.makeText(this@AppUpdateActivity, it.toString(), Toast.LENGTH_LONG).show() }
        }
    }

    private fun showProgress(percent: Int) {
        progressBar?.progress = percent
        progressText?.text = "$percent%"
    }

    private fun initViews() {
        // A maximum of 100 matches the percentages passed to showProgress. The bar stays hidden
        // until a download starts.
        progressBar?.max = 100
        progressBar?.visibility = View.GONE
        // The size is divided by 1,048,576 to show megabytes, so 20,971,520 bytes shows as 20 MB.
        progressText?.text = "${appUpdateModel.latestVersionName ?: ""} (${appUpdateModel.appSize / (1024 * 1024)} MB)"
    }

    companion object {
        @JvmStatic
        fun onDownloadClick(activity: AppUpdateActivity, view: View) = activity.startDownload()

        @JvmStatic
        fun onCancelClick(activity: AppUpdateActivity, view: View) = activity.onBackClick(view)
    }
}
