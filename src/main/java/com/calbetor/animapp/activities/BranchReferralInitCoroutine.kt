/*
 * Handles a referral session payload once the app has started. Any of four marker keys switches
 * the settings to anime mode and may restart the activity. A video_id key then loads that episode.
 * Any exception while reading the payload is logged and dropped.
 */
package com.calbetor.animapp.activities

import com.calbetor.animapp.App
import kotlinx.coroutines.delay
import org.json.JSONObject
import timber.log.Timber

internal suspend fun HomeActivity.branchReferralInit(session: JSONObject?) {
    // Polls every two seconds until the app reports started; delay suspends rather than blocking,
    // so this must run inside a coroutine.
    while (!isAppStarted()) {
        delay(2000)
    }
    try {
        if (session != null) {
            if (session.has("app_installer") || session.has("is_anime_app") || session.has(
                    "video_id"
                ) || session.has("youtube_video_id")
            ) {
                // Premium state is captured before isAnime is written, and the restart happens
                // only when premium was not already active.
                val previousPremium = App.isPremiumActive
                App.getInstance().settings.isAnime = true
                if (!previousPremium) {
                    this@branchReferralInit.restartActivity()
                }
            }
        }
        if (session != null) {
            if (session.has("video_id")) {
                // JSONObject.getInt throws when video_id cannot be read as an int; the catch below
                // logs that case.
                this@branchReferralInit.loadEpisodeById(session.getInt("video_id"))
            }
        }

    } catch (e: Exception) {
        Timber.e(e, "Referral session handling failed")
    }
}
