/*
 * Builds and shows a login dialog for HomeActivity and stores it in the activity's loaderDialog,
 * so later handlers can dismiss it. The login button starts LoginActivity for a result and then
 * closes the dialog. The result handler refreshes the user state, and the close handler only
 * dismisses the dialog. The companion functions are static entry points that take the activity
 * explicitly.
 */
package com.calbetor.animapp.activities

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import com.snikpik.android.R

internal class LoginDialogCoroutine(private val activity: HomeActivity) {

    fun run() {
        val builder = AlertDialog.Builder(activity)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(R.layout.dialog_login, null)

        val loginButton: Button = dialogView.findViewById(R.id.login)
        val closeButton: Button = dialogView.findViewById(R.id.close)

        loginButton.setOnClickListener(HomeSecondClickListener(activity))
        closeButton.setOnClickListener(HomeFirstClickListener(activity))

        builder.setView(dialogView)
        // Replaces any earlier loaderDialog reference; run must happen before the close handler,
        // which dereferences it with !!.
        activity.loaderDialog = builder.create()
        activity.loaderDialog!!.show()
    }

    companion object {
        @JvmStatic
        fun onLoginButtonClick(activity: HomeActivity, v: View) {
            openLoginActivity(activity, v)
        }

        @JvmStatic
        fun onCloseLoginClick(activity: HomeActivity, v: View) {
            dismissLoginDialog(activity, v)
        }

        @JvmStatic
        fun onLoginActivityResult(activity: HomeActivity, result: ActivityResult) {
            refreshAfterLogin(activity, result)
        }

        private fun openLoginActivity(activity: HomeActivity, v: View) {
            activity.startForResult(
                Intent(activity, LoginActivity::class.java),
                HomeResultListener(activity)
            )
            // Dismissed right after launching LoginActivity, so the dialog is already gone when
            // the result comes back.
            activity.loaderDialog?.dismiss()
        }

        /**
         * The result is ignored, so the user state refreshes whether the login succeeded or was
         * cancelled.
         */
        private fun refreshAfterLogin(activity: HomeActivity, activityResult: ActivityResult) {
            activity.refreshUserState()
        }

        private fun dismissLoginDialog(activity: HomeActivity, v: View) {
            // Throws if loaderDialog is null, which happens when no dialog has been stored yet.
            activity.loaderDialog!!.dismiss()
        }
    }
}
