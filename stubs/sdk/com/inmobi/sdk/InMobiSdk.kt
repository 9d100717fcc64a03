package com.inmobi.sdk

import android.content.Context
import org.json.JSONObject

/**
 * Stand-in for the InMobi SDK (not served): only the members the app calls. Initialisation
 * reports success; there is no ad network behind it, so every ad load answers "no fill".
 */
object InMobiSdk {
    @JvmStatic fun init(context: Context, accountId: String, consent: JSONObject?, listener: SdkInitializationListener?) {
        listener?.onInitializationComplete(null)
    }
}

/** Stand-in for the InMobi SDK's init callback (not served). */
fun interface SdkInitializationListener {
    fun onInitializationComplete(error: Error?)
}
