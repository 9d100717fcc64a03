package startup

import android.app.Application

/** Work that runs once when the app starts, after the application's instance is set. */
object StartupHelper {
    fun initialize(app: Application) {
        // The SDKs the app starts at launch (push, deep links, crash reports) start themselves from their providers.
    }
}
