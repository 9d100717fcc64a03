/*
 * Shows a blocking screen whose button title and note come from App.appConfig, and offers an
 * update link and a way to contact support. The action button and the dialog's second button get
 * listener objects built around this activity. The static onUpdateClick and onContactClick let
 * code outside the class reach the private handlers.
 */
package com.calbetor.animapp.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import app.databinding.MessageDialogBinding
import app.databinding.RestrictedBinding
import app.listeners.RestrictedUpdateClick
import app.listeners.RestrictedContactClick

class RestrictedActivity: AppCompatActivity() {

    /**
     * Assigned in onCreate, so reading it before then throws.
     */
    lateinit var binding: RestrictedBinding

    companion object {
        @JvmStatic
        fun onUpdateClick(activity: RestrictedActivity, view: View) = activity.openRestrictedUrl(activity, view)

        @JvmStatic
        fun onContactClick(activity: RestrictedActivity, view: View) = activity.contactSupport(activity, view)
    }

    /**
     * Tries to open restrictedUrl in an app that can view it. runCatching turns any exception from
     * startActivity, such as no matching app, into a failure result.
     */
    private fun openRestrictedUrl(activity: RestrictedActivity, view: View) {
        // Fall back to showing the link when it cannot be opened
        if (kotlin
                .runCatching {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                App.appConfig.restrictedUrl
                            )
                        )
                    )
                }
                .isFailure
        ) {
            // A null URL skips the dialog, so a failed launch then shows nothing.
            App.appConfig.restrictedUrl?.let {
                activity.showUpdateDialog(it)
            }
        }
    }

    private fun showUpdateDialog(link: String) {
        val builder = AlertDialog.Builder(this)

        val dialogBinding = MessageDialogBinding.inflate(layoutInflater)
        dialogBinding.text.text = "Please update app"
        dialogBinding.messageText.text = "Please update app from this link: $link"
        dialogBinding.closeButton.text = "OK"
        dialogBinding.secondButton.text = "Contact Support"
        dialogBinding.secondButton.visibility = View.VISIBLE
        dialogBinding.secondButton.setOnClickListener(RestrictedContactClick(this))
        val dialog = builder.setView(dialogBinding.root).create()
        // This listener is set after create() because it needs the dialog instance in order to
        // dismiss it.
        dialogBinding.closeButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun contactSupport(activity: RestrictedActivity, view: View) {
        // If sendSupportEmail returns false, a toast shows the address to write to instead.
        if (!AppHelper.sendSupportEmail(activity, true)) {
            Toast.makeText(
                activity,
                "Please contact at contact@support.example",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RestrictedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A null or blank configured title falls back to "Continue".
        binding.actionButton.text = if(App.appConfig.restrictedActionTitle.isNullOrBlank()) "Continue"
        else App.appConfig.restrictedActionTitle
        binding.description.text = App.appConfig.restrictedNote
        binding.actionButton.setOnClickListener(RestrictedUpdateClick(this))
    }
}
