/*
 * Reads the install broadcast's extras and, when a "referrer" key is present, saves its string
 * value into the app-wide settings as the referer.
 */
package com.calbetor.animapp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calbetor.animapp.App

class AppInstallerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.extras != null && intent.extras!!.containsKey("referrer")) {
            App.instance.settings.referer = intent.extras?.getString("referrer")
        }
    }
}
