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
import subscriptions.Subscription
import subscriptions.SubscriptionHolder

/**
 * Shows the update description from an AppUpdateModel that the launching intent passes as JSON
 * under "app_update_model".
 */
class AppUpdateActivity : BaseActivity() {
    private lateinit var binding: AppUpdateBinding
    private lateinit var appUpdateModel: AppUpdateModel
    private var updateButton: Button? = null

    private var disposables: SubscriptionHolder? = null
    private var disposable: Subscription? = null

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

        // A missing or empty extra only shows a toast and returns, so the model is never parsed
        // and the update button stays unwired.
        if (modelJson == null || modelJson.isEmpty()) {
            Toast.makeText(this, "Error checking for update!", Toast.LENGTH_LONG).show()
            return
        }

        // Gson fills the model from the JSON, so the field names in the extra must match
        // AppUpdateModel.
        appUpdateModel =
            Gson().fromJson(modelJson, AppUpdateModel::class.java)

        val progressBar = findViewById<ContentLoadingProgressBar>(R.id.download_progress_bar)
        val progressText = findViewById<TextView>(R.id.progress_text)
        val text = findViewById<TextView>(R.id.description)
        updateButton = findViewById(R.id.updateButton)
        updateButton!!.setOnClickListener { startDownload() }
        text.text = appUpdateModel.text


        initViews()
        binding.backButton.setOnClickListener { finish() }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detach the subscription if one was registered
        if (disposables != null && disposable != null) disposables!!.remove(disposable!!)
    }


    private fun startDownload() {

    }

    private fun initViews() {}

    companion object
}
