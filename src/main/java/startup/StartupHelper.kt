package startup

import android.app.Application
import com.facebook.FacebookSdk
import timber.log.Timber

/** Work that runs once when the app starts, after the application's instance is set. */
object StartupHelper {
    fun initialize(app: Application) {
        // The app logs through Timber; without a tree its messages go nowhere.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        // Facebook's login button needs the SDK started (its init provider does the same where it runs).
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
    }
}
