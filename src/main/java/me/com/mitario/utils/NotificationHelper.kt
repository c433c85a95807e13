/*
 * Builds and posts the app's system notifications: several showNotification variants, order and
 * message alerts, and an alert with an optional add-credits button, most of them tapping through
 * to MainActivity or a caller-supplied intent. On Android O and later the chat and service
 * channels are created on first use and cached in the two channel fields for the life of the
 * process; earlier versions get an empty channel id instead. Notification ids come from the
 * caller, from a key's hash, or are fixed, so a repeat post with the same id replaces the earlier
 * one, and clearNotifications removes them all.
 */
package me.com.mitario.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationManagerCompat
import me.com.mitario.R
import me.com.mitario.ui.MainActivity

object NotificationHelper {

    /**
     * Cached after first creation so the channel is registered with NotificationManager once per
     * process; null until then.
     */
    private var chatChannel: NotificationChannel? = null
    private var serviceChannel: NotificationChannel? = null
    private const val chatChannelId = "ride_chat"
    private const val serviceChannelId = "ride_offer_service"

    private fun createMainPendingIntent(context: Context, isFromNotification: Boolean): PendingIntent {
        val intent = MainActivity.createIntent(context, isFromNotification)

        return PendingIntentFactory.getActivityPendingIntent(context, 5427, intent)
    }

    /**
     * Creates the high-importance chat channel, with blue light and public lock-screen visibility,
     * only on the first call and afterwards just returns its id. It must run on Android O or later
     * because NotificationChannel does not exist earlier, which getChatChannelIdCompat ensures.
     */
    private fun createChatChannel(context: Context): String {
        if (chatChannel == null) {
            val name = context.getString(R.string.app_name)
            chatChannel = NotificationChannel(chatChannelId, name, NotificationManager.IMPORTANCE_HIGH).apply {
                this.lightColor = Color.BLUE
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(chatChannel!!)
        }
        return chatChannelId
    }

    /**
     * Follows the same lazy pattern as createChatChannel for the ride offer service channel; both
     * channels show the app name as their user-visible name.
     */
    private fun createServiceChannel(context: Context): String {
        if (serviceChannel == null) {
            val name = context.getString(R.string.app_name)
            serviceChannel = NotificationChannel(serviceChannelId, name, NotificationManager.IMPORTANCE_HIGH).apply {
                this.lightColor = Color.BLUE
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(serviceChannel!!)
        }
        return serviceChannelId
    }

    /**
     * When isFromNotification is false, the intent carries no extra at all rather than a false
     * value.
     */
    private fun createActivityPendingIntent(isFromNotification: Boolean, context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).apply {
            if (isFromNotification)
                putExtra("me.com.mitario.action.Notification", true)
        }

        return PendingIntentFactory.getActivityPendingIntent(context, 5426, intent)
    }

    /**
     * Posts under the app name as tag, so replacing or cancelling this notification needs both
     * that tag and notificationId; a failure in notify is printed and swallowed instead of
     * reaching the caller.
     */
    private fun postNotification(context: Context, intent: PendingIntent, notificationId: Int, message: String?, title: String?) {
        val timestamp = System.currentTimeMillis()
        val app_name = context.getString(R.string.app_name)
        val notification = NotificationCompat.Builder(context, "EASYAPP_DRIVER_NOTIFICATION_CHANNAL")
            .setContentIntent(intent)
            .setSmallIcon(R.drawable.app_notification_alert)
            .setTicker(message)
            .setWhen(timestamp)
            .setContentInfo(title)
            .setAutoCancel(true)
            .setContentTitle(app_name)
            .setStyle(BigTextStyle().bigText(message))
            .setContentText(message)
            .setDefaults(Notification.DEFAULT_SOUND)
            .build()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        try {
            notificationManager.notify(app_name, notificationId, notification)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty id below Android O, where NotificationCompat has no channels to target.
     */
    private fun getChatChannelIdCompat(context: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChatChannel(context)
        } else ""
    }

    /**
     * showNotificationButton only decides what MainActivity.createIntent receives; nothing here
     * adds a button.
     */
    fun showNotification(showNotificationButton: Boolean, notifyId: Int, title: String, message: String, context: Context) {
        val notificationBuilder = NotificationCompat.Builder(context, getChatChannelIdCompat(context))
        notificationBuilder.setSmallIcon(R.drawable.app_notification)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(message)
        notificationBuilder.setContentIntent(createMainPendingIntent(context, showNotificationButton))
        notificationBuilder.setStyle(BigTextStyle().bigText(message))
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX
        NotificationManagerCompat.from(context).notify(notifyId, notificationBuilder.build())
    }

    /**
     * cancelAll removes every notification this app has posted, including the tagged ones from
     * postNotification.
     */
    fun clearNotifications(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    /**
     * Public form of the service channel lookup; below Android O it returns an empty id.
     */
    fun getChannelId(context: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createServiceChannel(context)
        } else ""
    }

    fun showNotification(context: Context, message: String?, key: String?, intent: Intent?) {
        // Each key gets its own request code, so one notification does not open with another's extras.
        val pi = PendingIntent.getActivity(context, key.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val title = context.getString(R.string.app_name)
        val notification = NotificationCompat.Builder(context, getChannelId(context))
            .setSmallIcon(R.drawable.app_notification_alert)
            .setContentTitle(title)
            .setContentIntent(pi)
            .setContentText(message)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setAutoCancel(true)
            .setStyle(BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // The same key hash serves as the notification id, so a repeated key replaces the earlier
        // notification; a null key hashes to 0, and "ab" gives 97 * 31 + 98 = 3105.
        NotificationManagerCompat.from(context).notify(key.hashCode(), notification.build())
    }

    /**
     * CLEAR_TOP clears activities above an existing instance of the target. FLAG_CANCEL_CURRENT on
     * the shared request code 0 drops any earlier matching PendingIntent, so this tap carries the
     * new intent's extras.
     */
    fun showOrderNotification(message: String?, context: Context, intent: Intent, title: String?, key: String) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val p            = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        postNotification(context, p, key.hashCode(), title, message)
    }

    /**
     * Unlike the other variants, it sets no content intent, so a tap opens no activity.
     */
    fun showMessageNotification(notifyId: Int, title: String, message: String, context: Context) {
        val notificationBuilder = NotificationCompat.Builder(context, getChatChannelIdCompat(context))

        notificationBuilder.setSmallIcon(R.drawable.ic_menu_messages)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(message)
        notificationBuilder.setStyle(BigTextStyle().bigText(message))
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
        notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
        NotificationManagerCompat.from(context).notify(notifyId, notificationBuilder.build())
    }

    /**
     * NEW_TASK together with CLEAR_TASK makes a tap discard the app's existing task and start
     * MainActivity as its new root.
     */
    fun showNotification(notifyId: Int, title: String, message: String, context: Context) {
        val notificationBuilder = NotificationCompat.Builder(context, getChatChannelIdCompat(context))

        notificationBuilder.setSmallIcon(R.drawable.ic_menu_messages)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(message)
        val intentNext = Intent(context, MainActivity::class.java)
        intentNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        notificationBuilder.setContentIntent(PendingIntentFactory.getActivityPendingIntent(context, 2926, intentNext))
        notificationBuilder.setStyle(BigTextStyle().bigText(message))
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX
        NotificationManagerCompat.from(context).notify(notifyId, notificationBuilder.build())
    }

    /**
     * Posts a notification rather than a dialog, always under id 1002, so each call replaces the
     * previous one, and plays the bundled alert sound. A non-empty addCreditsAction adds a button
     * labelled with it and makes both the content tap and the button carry the notification extra.
     */
    fun showDialog(title: String, message: String, addCreditsAction: String, context: Context) {
        val alertSound =  Uri.parse("android.resource://" + context.packageName + "/" + R.raw.alert);

        val notificationBuilder = NotificationCompat.Builder(context, getChannelId(context))

        notificationBuilder.setSmallIcon(R.drawable.app_notification_alert)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(message)
        notificationBuilder.setContentIntent(createActivityPendingIntent(addCreditsAction.isNotEmpty(), context))
        notificationBuilder.setSound(alertSound)
        notificationBuilder.setStyle(BigTextStyle().bigText(message))
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX
        if(addCreditsAction.isNotEmpty()) {
            notificationBuilder.addAction(R.drawable.ico_menu_addcredits, addCreditsAction, createActivityPendingIntent(addCreditsAction.isNotEmpty(), context))
        }
        NotificationManagerCompat.from(context).notify(1002, notificationBuilder.build())
    }

    /** Reminds the driver of a face verification left unfinished; id 1003 keeps one such reminder. */
    fun showNotification(context: Context) {
        // Goes through the chat-channel variant whose tap clears the task and opens MainActivity.
        showNotification(1003, context.getString(R.string.app_name), context.getString(R.string.facial_recognition_pending), context)
    }
}
