/*
 * Posts notifications on a single channel, and tapping one opens the app's launch activity.
 * handleNotification puts the video id, anime id and link of a NotificationModel into the launch
 * intent as extras, picks a title, and passes everything to postStyledNotification, which adds a
 * big picture when a bitmap is given. The notification id is a hash of the title plus the text, so
 * a later post with the same title and text replaces the earlier one.
 */
package app.billing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import com.calbetor.animapp.model.NotificationModel
import com.snikpik.android.R

/** Posts the app's notifications; a tap opens the app's start screen with what the message carries. */
class NotificationHelper(private val context: Context) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun handleNotification(bitmap: Bitmap?, model: NotificationModel) {
        val intent = launchIntent()
        model.videosModel?.let { intent.putExtra("video_id", it.videoId) }
        model.animeModel?.let { intent.putExtra("anime_id", it.animeId) }
        model.link?.let { intent.putExtra("link", it) }
        val title = model.title ?: model.videosModel?.videoTitle ?: model.animeModel?.title ?: context.getString(R.string.app_name)
        val text = model.message.orEmpty()
        // each posted item has its own request code (its notification's id), so its extras stay its own
        val pending = PendingIntent.getActivity(context, notificationId(title, text), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        postStyledNotification(title, text, bitmap, pending)
    }

    fun postStyledNotification(title: String, text: String, bitmap: Bitmap?, intent: PendingIntent) {
        val builder = NotificationCompat.Builder(context, channel())
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(intent)
        if (bitmap != null) {
            // The same bitmap is the large icon when the notification is collapsed and the big
            // picture when it is expanded.
            builder.setLargeIcon(bitmap).setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
        }
        manager.notify(notificationId(title, text), builder.build())
    }

    /**
     * Equal title and text give equal ids; for example, two posts titled "New episode" with the
     * same text share one slot.
     */
    private fun notificationId(title: String, text: String) = (title + text).hashCode()

    fun postHomeNotification(title: String, body: String) {
        // Request code 0 with no extras, so every home notification opens the start screen in the
        // same way.
        val pending = PendingIntent.getActivity(context, 0, launchIntent(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        postStyledNotification(title, body, null, pending)
    }

    /** The start screen; a running one gets the tap in onNewIntent. */
    private fun launchIntent(): Intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

    private fun channel(): String {
        // Channels exist only from API 26. Creating a channel whose id already exists does not add
        // a second one, so this can run before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Episodes", NotificationManager.IMPORTANCE_DEFAULT))
        }
        return CHANNEL
    }

    companion object {
        private const val CHANNEL = "anime_updates"
    }
}
