/*
 * Receives Firebase Cloud Messaging pushes and turns them into app actions or user notifications.
 * A message with a "notification" data entry is parsed with Gson into a NotificationModel. It is
 * then filtered by subType, premium state, a version range and per-type alert settings. Along the
 * way it may trigger side effects such as a user sync, a login link, a server reset or locally
 * cached episode and anime data. Missing episode or anime details are fetched synchronously on the
 * IO dispatcher and stored before the later checks read them, and surviving models reach
 * loadNotificationImage, which downloads the image and hands the bitmap to NotificationHelper.
 */
package com.calbetor.animapp.firebase

import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.LoginActivity
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.NotificationModel
import com.calbetor.animapp.response.DataResponse
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import api.AppApi
import api.repo.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import events.DynamicLinkEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import app.billing.DebugLogHelper
import app.billing.NotificationHelper
import app.billing.PreferenceStore

/**
 * Extends FirebaseMessagingService and overrides its onMessageReceived and onNewToken callbacks;
 * the only field is the log tag, so no state is kept between messages.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val tag: String = MyFirebaseMessagingService::class.java.simpleName

    /**
     * Picks the image by type: new-episode and dub messages use the episode's videoImage,
     * new-anime messages use the anime image, public messages use model.image, and every other
     * type gets an empty URL.
     */
    private fun loadNotificationImage(model: NotificationModel) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val imageUrl = when {
                    model.type == NotificationModel.TYPE_NEW_EPISODE || model.type == NotificationModel.TYPE_DUB -> model.videosModel?.videoImage
                    model.type == NotificationModel.TYPE_NEW_ANIME -> model.animeModel?.image
                    model.type == NotificationModel.TYPE_PUBLIC -> model.image
                    else -> ""
                }.orEmpty()

                // An empty URL, including a null field turned into "" by orEmpty, ends the
                // coroutine without posting, so other types or messages lacking an image show
                // nothing.
                if (imageUrl.isNotEmpty()) {
                    // submit().get() waits until the download is decoded into a Bitmap, blocking
                    // this IO thread; a failed load throws into the catch, which only logs.
                    val bitmap = Glide.with(App.instance.applicationContext).asBitmap().load(imageUrl).submit().get()
                    NotificationHelper(App.instance.applicationContext).handleNotification(
                        bitmap, model
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Checks run in a fixed order and each early return drops the message, so moving a check
     * changes which messages reach the user.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.d("onMessageReceived: ${remoteMessage}")

        // The JSON model travels in the data map under this key; messages without it take the
        // plain-body path at the end.
        if (remoteMessage.data.containsKey("notification")) {
            try {
                // Malformed JSON makes fromJson throw, which the outer catch logs before dropping
                // the message.
                val model = Gson().fromJson(
                    remoteMessage.data["notification"], NotificationModel::class.java
                )

                // subType 1 continues only when App.isAllowed() is true, subType 2 only when it is
                // false; any other subType passes both lines.
                if (model.subType == 1 && !App.isAllowed()) return
                if (model.subType == 2 && App.isAllowed()) return

                // Payment messages only start a background syncUser(false) and return at once
                // without waiting for it; sync errors are logged.
                if (model.type == NotificationModel.TYPE_PAYMENT_NOTIFICATION) {
                    GlobalScope.launch {
                        try {
                            UserRepository.syncUser(false)
                        } catch (th: Throwable) {
                            Timber.e(th)
                        }
                    }
                    return
                }

                if (model.type == NotificationModel.TYPE_EMAIL_LOGIN) {
                    // With a user already signed in, an email-login message skips this block and
                    // continues through the general checks like any other type.
                    if (App.instance.settings.user == null) {
                        val type = model.type
                        val link = model.link
                        // A blank link returns without any action. Otherwise a resumed
                        // LoginActivity receives the link through EventBus, and in all other cases
                        // a notification opens LoginActivity with the link as the "link" extra.
                        if (!link.isNullOrBlank()) {
                            if (LoginActivity.isResumed()) {
                                EventBus.getDefault().post(DynamicLinkEvent(link))
                            } else {
                                val intent = Intent(this, LoginActivity::class.java)
                                intent.putExtra("link", model.link)
                                // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already on top
                                // of the stack instead of stacking a new one.
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                // The request code is the type value and FLAG_CANCEL_CURRENT
                                // replaces an earlier pending intent with that code, so the newest
                                // link is the one opened.
                                val notifyIntent = PendingIntent.getActivity(
                                    this, type, intent, PendingIntent.FLAG_CANCEL_CURRENT
                                )
                                NotificationHelper(App.instance.applicationContext).postStyledNotification(
                                    "Login success", "Tap here to complete login process.", null, notifyIntent
                                )
                            }
                        }
                        return
                    }
                }

                // Without an active premium state, only models with allowNotAnime set go further.
                if (!App.isPremiumActive && !model.allowNotAnime) return

                // Versions check
                if (58 < (model.minVersion ?: 0)) return
                // With the minVersion check above, a message passes only when 58 lies within its
                // inclusive range, either bound optional: minVersion 60 drops it, maxVersion 57
                // drops it, minVersion 58 with maxVersion 58 keeps it.
                if (model.maxVersion != null && 58 > model.maxVersion!!) return

                // Specific event actions
                when (model.type) {
                    // Resets the stored second host and calls AppApi.clearInstance(); no
                    // notification is shown.
                    NotificationModel.TYPE_CERTIFICATE_CHANGE -> {
                        PreferenceStore.getInstance().setHost2(null)
                        AppApi.clearInstance()
                        return
                    }
                    // Clears the stored code actions and ends handling without a notification.
                    NotificationModel.TYPE_CLEAR_LINK_ACTIONS -> {
                        PreferenceStore.getInstance().setCodeActions(null)
                        return
                    }
                }

                // Video data missing handling
                if (model.videosModel != null) {
                    // This block completes before the checks and notification below read the
                    // model.
                    runBlocking(Dispatchers.IO) {
                        val videoId = model.videosModel?.videoId
                        // The fetch runs only for a positive id with a null or blank title: a null
                        // title gives null from ?.isBlank(), and null != false is true, while a
                        // title of "Ep 1" gives false and skips the fetch.
                        if (videoId != null && videoId > 0 && (model.videosModel?.videoTitle
                                ?.isBlank() != false)) {
                            // Every catch branch still yields a DataResponse with errorCode and
                            // msg set, so response.data below is read whether the call worked or
                            // not.
                            val response = try {
                                AppApi.getInstance().getVideo(videoId)
                            } catch (e: Exception) {
                                Timber.e(e, "Extensions#safeApi")
                                val message = e.message
                                // On a certificate-path error, fetchCer(true) returning false
                                // gives a 503 response with no retry. If it returns true, the API
                                // instance is cleared and the call is retried once, and a failing
                                // retry is caught by runCatching and replaced by a 503 response.
                                if (message != null && message.contains("java.security.cert.CertPathValidatorException")) {
                                    // Certificate problem: refresh the server setup and retry once
                                    if (!App.fetchCer(true)) {
                                        DataResponse::class.java.newInstance().apply {
                                            errorCode = 503
                                            msg = "Error connecting to server!"
                                        }
                                    } else {
                                        AppApi.clearInstance()
                                        val retry = runCatching {
                                            AppApi.getInstance().getVideo(videoId)
                                        }
                                        if (AppHelper.isNetworkAvailable()) {
                                            DebugLogHelper.recordException(e)
                                        }
                                        retry.getOrNull() ?: DataResponse::class.java.newInstance().apply {
                                            errorCode = 503
                                            msg = "Some thing went wrong please try again later!"
                                        }
                                    }
                                } else if (message != null && (message.contains(" was cancelled", true)
                                            || message.contains("Coroutine was cancelled", true)
                                            || message.contains("was cancelled; job", true))) {
                                    // Cancellation messages, matched case-insensitively, get
                                    // errorCode 499 and an empty msg and are not recorded.
                                    DataResponse::class.java.newInstance().apply {
                                        errorCode = 499
                                        msg = ""
                                    }
                                } else {
                                    // Other failures are recorded only while a network is
                                    // available, then mapped to errorCode 503.
                                    if (AppHelper.isNetworkAvailable()) {
                                        DebugLogHelper.recordException(e)
                                    }
                                    DataResponse::class.java.newInstance().apply {
                                        errorCode = 503
                                        msg = "Some thing went wrong please try again later!"
                                    }
                                }
                            }
                            // Whatever data the response carries, null included, replaces the
                            // episode, and the dub check below reads this value.
                            model.videosModel = response.data as EpisodeModel?
                        }

                        // Any episode still present is stored, fetched or not, even when alert
                        // settings drop the message afterwards.
                        model.videosModel?.let {
                            App.database.episodeDao().insertEpisode(it)
                        }
                    }

                }

                // Dub notifications need episode data and the dub alert enabled
                if (model.type == NotificationModel.TYPE_DUB && (model.videosModel == null || !App.instance.settings.isDubEpisodeAlert)) {
                    return
                }

                // Only new-anime messages with an anime model reach the fetch; a null animeModel
                // skips it, leaving this message with no image URL.
                if (model.type == NotificationModel.TYPE_NEW_ANIME) {
                    if (model.animeModel != null) {
                        runBlocking(Dispatchers.IO) {
                            val animeId = model.animeModel?.animeId
                            // The same null-or-blank title rule as for episodes decides whether
                            // the anime is fetched.
                            if (animeId != null && animeId > 0 && (model.animeModel?.title?.isBlank() != false)) {
                                val response = try {
                                    AppApi.getInstance().getAnime(animeId)
                                } catch (e: Exception) {
                                    Timber.e(e, "Extensions#safeApi")
                                    val message = e.message
                                    // Same certificate handling as the episode fetch: at most one
                                    // retry, and only after fetchCer(true) succeeds.
                                    if (message != null && message.contains("java.security.cert.CertPathValidatorException")) {
                                        // Certificate problem: refresh the server setup and retry once
                                        if (!App.fetchCer(true)) {
                                            DataResponse::class.java.newInstance().apply {
                                                errorCode = 503
                                                msg = "Error connecting to server!"
                                            }
                                        } else {
                                            AppApi.clearInstance()
                                            val retry = runCatching {
                                                AppApi.getInstance().getAnime(animeId)
                                            }
                                            if (AppHelper.isNetworkAvailable()) {
                                                DebugLogHelper.recordException(e)
                                            }
                                            retry.getOrNull() ?: DataResponse::class.java.newInstance().apply {
                                                errorCode = 503
                                                msg = "Some thing went wrong please try again later!"
                                            }
                                        }
                                    } else if (message != null && (message.contains(" was cancelled", true)
                                                || message.contains("Coroutine was cancelled", true)
                                                || message.contains("was cancelled; job", true))) {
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
                                // The response data, null included, replaces the anime before it
                                // is stored.
                                model.animeModel = response.data as AnimeModel?
                            }
                            // The anime is cached whenever present, independent of the new-anime
                            // alert setting checked next.
                            model.animeModel?.let {
                                App.database.animeDao().insertAnime(it)
                            }
                        }

                    }

                    // The alert setting is checked after running the fetch, so the anime is
                    // cached even when new-anime alerts are off.
                    if (!App.instance.settings.isNewAnimeAlert) return
                } else if (model.type == NotificationModel.TYPE_NEW_EPISODE && !App.instance.settings.isNewEpisodeAlert) {
                    // Only new-episode, dub and new-anime types have an alert setting here; other
                    // types go straight on to the image step, where loadNotificationImage starts
                    // its own IO coroutine.
                    return
                }

                // Post notification on the main thread
                Handler(Looper.getMainLooper()).post { loadNotificationImage(model) }

            } catch (e: Exception) {
                // Failures from parsing, the synchronous fetches or the database inserts end up
                // here; they are logged and the message is dropped.
                Timber.e(e)
            }
        } else {
            // A plain notification payload is posted with a fixed title only when its body is
            // non-empty.
            if (!remoteMessage.notification?.body.isNullOrEmpty()) {
                NotificationHelper(this).postHomeNotification(
                    "AnimeTube", remoteMessage.notification?.body!!
                )
            }
        }
    }

    /**
     * Clears isToken58 and saves the new token in settings; only the refresh event is logged, not
     * the token value.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag(tag).d("Refreshed token")
        App.instance.settings.isToken58 = false
        App.instance.settings.setFcmToken(token)
    }
}
