/*
 * Extension helpers on a nullable BaseResponse: one treats a null response as a failure, and the
 * other shows a long Toast on the main thread, picking its text by error code.
 */
package com.calbetor.animapp.response

import android.widget.Toast
import com.calbetor.animapp.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

val BaseResponse?.isSuccess: Boolean
    get() = this != null && success

fun BaseResponse?.showResponseError(s: String? = null) {
    // Error code 499 returns before launching anything, so no message is shown at all.
    if (this?.errorCode == 499) return
    GlobalScope.launch(Dispatchers.Main) {

        // For code 1, the server message is preferred and the session text is the fallback; a null
        // receiver never reaches this branch.
        if (this@showResponseError?.errorCode == 1) {
            Toast.makeText(
                App.instance.applicationContext,
                this@showResponseError?.msg ?: "Invalid session please logout and login again!",
                Toast.LENGTH_LONG
            ).show()

        } else {
            // Covers a null receiver or an empty msg: the caller's s is shown, or the default text
            // when s is null.
            if (this@showResponseError?.msg.isNullOrEmpty()) {
                Toast.makeText(
                    App.instance.applicationContext,
                    s ?: "Something went wrong! Please try again later!",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    App.instance.applicationContext,
                    this@showResponseError?.msg,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    }

}
