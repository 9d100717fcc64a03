/*
 * Wraps Google Play and Firebase services behind one singleton: in-app update checks, dynamic-link
 * handling, Crashlytics user tagging, advertising ID lookup and messaging token fetch. Update
 * checks and link resolution are asynchronous. Each attaches a small listener class that captures
 * the activity and forwards the task result to a private handler. That handler then decides
 * whether to launch the update flow or open the login screen. The AppUpdateManager is created
 * lazily on the first checkForAppUpdate call and kept in the object's shared field for later
 * calls.
 */
package app.billing

import app.adapter.ListItem
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.LoginActivity
import com.calbetor.animapp.model.UserModel
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.messaging.FirebaseMessaging
import app.databinding.AbstractFrameLayoutBinding
import timber.log.Timber
import java.io.IOException

object AppUpdateHelper {

    /**
     * Kept across calls so startImmediateUpdate reaches the same manager that produced the
     * AppUpdateInfo; it stays null until checkForAppUpdate first runs.
     */
    private var appUpdateManager: AppUpdateManager? = null

    /**
     * Each listener class captures the activity so the asynchronous task result can later be
     * handled against it.
     */
    private class AppUpdateInfoListener(private val activity: Activity) :
        OnSuccessListener<AppUpdateInfo> {
        override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
            AppUpdateHelper.onAppUpdateInfo(activity, appUpdateInfo)
        }
    }

    private class DeepLinkSuccessListener(private val activity: Activity) : OnSuccessListener<PendingDynamicLinkData?> {
        override fun onSuccess(data: PendingDynamicLinkData?) {
            AppUpdateHelper.onDynamicLink(activity, data)
        }
    }

    private class DeepLinkFailureListener(private val activity: Activity) : OnFailureListener {
        override fun onFailure(e: Exception) {
            AppUpdateHelper.onDynamicLinkFailure(activity, e)
        }
    }

    private fun onDynamicLink(activity: Activity, linkData: PendingDynamicLinkData?) = processDeepLink(activity, linkData)

    private fun onDynamicLinkFailure(activity: Activity, e: Exception) = showDynamicLinkError(activity, e)

    private fun onAppUpdateInfo(activity: Activity, appUpdateInfo: AppUpdateInfo) =
        startImmediateUpdate(activity, appUpdateInfo)

    /**
     * The flow starts only when Play reports UPDATE_AVAILABLE and also allows the IMMEDIATE type;
     * any other combination, such as only flexible updates being allowed, does nothing. The
     * activity's result callback receives request code 123.
     */
    private fun startImmediateUpdate(activity: Activity, appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            try {
                appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    123
                )
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * Only links whose text contains both apiKey and oobCode reach LoginActivity, as the "link"
     * extra; null data, a null link or any other link are just logged. Replacing activity.intent
     * afterwards means a later read of the activity's intent no longer carries the link.
     */
    private fun processDeepLink(activity: Activity, linkData: PendingDynamicLinkData?) {
        if (linkData != null) {
            val deepLink: Uri? = linkData.link
            Timber.d("firebaseDeepLink: $deepLink")
            if (deepLink != null && deepLink.toString().contains("apiKey") &&
                deepLink.toString().contains("oobCode")
            ) {
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("link", deepLink.toString())
                activity.startActivity(intent)
                activity.intent = Intent()
            }
        }
    }

    private fun showDynamicLinkError(activity: Activity, e: Exception) {
        com.calbetor.animapp.helper.AppHelper.showToast(e.toString())
    }

    /**
     * Asks Play Core whether required split APKs are missing, using the application context rather
     * than the calling activity.
     */
    fun hasMissingSplits(): Boolean {
        val manager = MissingSplitsManagerFactory.create(App.getInstance().applicationContext)
        return manager.isMissingRequiredSplits
    }

    /**
     * The stored manager is reused on later calls. Only a success listener is attached, so a
     * failed info task leads to no action.
     */
    fun checkForAppUpdate(activity: Activity) {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(activity)
        }
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener(AppUpdateInfoListener(activity))
    }

    /**
     * Listeners are registered with the activity, so the Tasks API removes them when that activity
     * stops. Success goes to processDeepLink, and failure shows a toast with the exception text.
     */
    fun resolveDeepLink(pIntent: Intent, activity: Activity) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(pIntent)
            .addOnSuccessListener(activity, DeepLinkSuccessListener(activity))
            .addOnFailureListener(activity, DeepLinkFailureListener(activity))
    }

    fun setCrashlyticsUser(user: UserModel) {
        // Crashlytics receives the id with a "user" prefix; for example, userId 42 becomes
        // "user42".
        FirebaseCrashlytics.getInstance().setUserId("user${user.userId}")
    }

    /**
     * The Play services lookup throws on the main thread or when the service is unavailable;
     * runCatching turns any such failure into a null result.
     */
    fun getAdvertisingId(activity: Activity): String? {
        return runCatching {
            AdvertisingIdClient.getAdvertisingIdInfo(activity).id
        }.getOrNull()
    }

    fun getProviderName(): String = "gms"

    fun <T : ListItem> bindAd(context: Context, item: T?, adHolder: AbstractFrameLayoutBinding) {

    }

    /**
     * Reading token returns a Task that is not awaited here, so the call returns without the token
     * value.
     */
    fun initMessaging(context: Context) {
        try {
            FirebaseMessaging.getInstance().token
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

}
