/*
 * Suspending wrapper that just calls setupSession on the given HomeActivity.
 */
package com.calbetor.animapp.activities

suspend fun setupSessionContinuation(activity: HomeActivity) {
    activity.setupSession()
}
