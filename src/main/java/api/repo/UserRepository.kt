/*
 * Refreshes the signed-in user's profile from the server and applies it locally. syncUser turns
 * every exception from the profile call into a DataResponse carrying errorCode 503 or 499, so the
 * code after it handles a single result shape. A successful response whose user matches the
 * signed-in userId is stored in PreferenceStore, passed to PurchaseManager, and its animeIds are
 * then deleted from the local database. Any other outcome ends the call, optionally with a toast.
 */
package api.repo

import app.billing.DebugLogHelper
import app.billing.PreferenceStore
import app.billing.PurchaseManager
import app.billing.toast
import api.AppApi
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.response.DataResponse
import com.calbetor.animapp.response.ProfileResponse
import com.calbetor.animapp.response.isSuccess
import com.calbetor.animapp.room.AppDatabase
import timber.log.Timber

open class UserRepository {
    /**
     * The companion object is itself a UserRepository, so callers can write
     * UserRepository.syncUser without creating an instance.
     */
    companion object : UserRepository()

    suspend fun syncUser(showLogoutToast: Boolean) {
        /**
         * With nobody signed in, no request is made; the later non-null assertions on user rely on
         * this check.
         */
        if (App.instance.user == null) return

        val res = try {
            AppApi.getInstance().getProfile(App.instance.user!!.userId)
        } catch (e: Exception) {
            Timber.e(e, "Extensions#safeApi")
            // Certificate failures are recognised by the message text, not by the exception type.
            if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                // Certificate problem: let the app recover, then retry once with a fresh api instance.
                if (App.fetchCer(true)) {
                    // The cached api instance is cleared so getInstance builds a new one for the
                    // single retry.
                    AppApi.clearInstance()
                    // runCatching keeps a failing retry from propagating; a null result falls
                    // through to the 503 response below.
                    val result = runCatching {
                        AppApi.getInstance().getProfile(App.instance.user!!.userId)
                    }
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    result.getOrNull() ?: DataResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                } else {
                    DataResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Error connecting to server!"
                    }
                }
            } else if (e.message?.contains(" was cancelled", true) == true ||
                e.message?.contains("Coroutine was cancelled", true) == true ||
                e.message?.contains("was cancelled; job", true) == true
            ) {
                DataResponse::class.java.newInstance().apply {
                    errorCode = 499
                    msg = ""
                }
            } else {
                if (AppHelper.isNetworkAvailable()) {
                    DebugLogHelper.recordException(e)
                }
                DataResponse::class.java.newInstance().apply {
                    errorCode = 503
                    msg = "Some thing went wrong please try again later!"
                }
            }
        }

        if (res.isSuccess) {
            val d = res.data as ProfileResponse?
            // Only apply the profile when it belongs to the signed-in user.
            if (d?.user != null && App.instance.user?.userId == d.user?.userId) {
                PreferenceStore.getInstance().user = d.user

                PurchaseManager.syncUserSubscription(d.user)
            } else {
                if (showLogoutToast) {
                    // A null msg ends the call silently.
                    val s = res.msg ?: return

                    if (s.contains("Your session has been expired", true)) {
                        val nonNullContext =
                            App.instance.applicationContext

                        nonNullContext.toast(res.msg)
                    }
                }

                // Returning here skips the database step, so a missing or mismatched profile
                // leaves local data unchanged.
                return
            }

            // Apply the profile's anime ids to the local database.
            val animeIds = d?.animeIds
            // Null or empty id lists skip the delete.
            if (!animeIds.isNullOrEmpty()) {
                AppDatabase.instance.animeDao().deleteByIds(animeIds)
            }
        } else {
            if (showLogoutToast) {
                val s = res.msg ?: return

                if (s.contains("Your session has been expired", true)) {
                    val nonNullContext =
                        App.instance.applicationContext

                    nonNullContext.toast(res.msg)
                }
            }

            return
        }
    }

}
