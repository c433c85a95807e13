/*
 * Shows and updates one ongoing notification with small and large custom layouts. The expanded
 * layout has buttons that send an intent to LocationTrackingService or open MainActivity. The
 * builder is set up once with both RemoteViews; updateText changes their text and reposts under a
 * fixed ID, and dismiss cancels that same ID. The click intents are attached in init, so they
 * exist before the first post.
 */
package me.com.mitario.utils

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import me.com.mitario.R
import me.com.mitario.service.LocationTrackingService
import me.com.mitario.ui.MainActivity
import androidx.core.app.NotificationCompat

class GpsNotificationController(private val context: Context, notificationChannel: String) {

    /**
     * Both views are changed in place, and the builder holds these same objects, so each build
     * picks up the latest text.
     */
    private val smallView = RemoteViews("me.com.mitario", R.layout.gps_notification_small)
    private val largeView = RemoteViews("me.com.mitario", R.layout.gps_notification_large)
    var notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * setVisibility(1) is NotificationCompat.VISIBILITY_PUBLIC. The notice is marked ongoing, and
     * with auto-cancel off a tap does not remove it.
     */
    var builder: NotificationCompat.Builder = NotificationCompat.Builder(context, notificationChannel)
        .setVisibility(1)
        .setSmallIcon(R.drawable.app_notification_alert)
        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        .setCustomContentView(smallView)
        .setCustomBigContentView(largeView)
        .setOngoing(true)
        .setAutoCancel(false)

    init {
        largeView.setOnClickPendingIntent(R.id.btn_go_to_settings_gps_big_notification, createSettingsPendingIntent())
        largeView.setOnClickPendingIntent(R.id.btn_open_app_gps_big_notification, createOpenAppPendingIntent())
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createSettingsPendingIntent(): PendingIntent {
        val intent = Intent(context, LocationTrackingService::class.java)
        intent.action = "go_to_settings"
        // The request code together with the action keeps this intent distinct from the open-app
        // one. FLAG_UPDATE_CURRENT refreshes a matching existing PendingIntent instead of creating
        // another.
        return PendingIntentFactory.getServicePendingIntent(
            context,
            AppConstants.GO_TO_SETTINGS_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createOpenAppPendingIntent(): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        intent.action = "open_app"
        return PendingIntentFactory.getActivityPendingIntent(
            context,
            AppConstants.OPEN_APP_REQUEST_CODE,
            intent
        )
    }

    fun updateText(heading: String, title: String) {
        smallView.setTextViewText(R.id.txt_head_gps_notification, heading)
        smallView.setTextViewText(R.id.txt_title_gps_notification, title)
        largeView.setTextViewText(R.id.txt_head_gps_big_notification, heading)
        largeView.setTextViewText(R.id.txt_title_gps_big_notification, title)
        // Posting under NOTIFICATION_ID replaces any notification already shown with that ID
        // rather than adding a second one.
        notificationManager.notify(AppConstants.NOTIFICATION_ID, builder.build())
    }

    fun dismiss() {
        notificationManager.cancel(AppConstants.NOTIFICATION_ID)
    }
}
