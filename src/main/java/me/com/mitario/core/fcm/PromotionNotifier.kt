/*
 * Builds and posts a promotion notification with a custom layout. show() builds it on the
 * "ct-jeeny-driver" channel, creating that channel first on Android O and later. It picks an icon
 * from promotionType, puts title, description and icon into a RemoteViews layout, and posts under
 * a random id. Tapping opens MainActivity with a "promotion" extra.
 */
package me.com.mitario.core.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import java.util.Random
import me.com.mitario.R
import me.com.mitario.ui.MainActivity
import me.com.mitario.utils.BitmapUtils2
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

class PromotionNotifier(
    private val context: Context,
    private val promotionType: String,
    private val description: String,
    private val title: String
) {

    private fun buildBuilder(
        title: String,
        description: String,
        channelId: String,
        priority: Int = 1
    ): NotificationCompat.Builder {
        // Creating a channel whose id already exists is allowed, so this runs on every build.
        createNotificationChannel2(channelId)

        return NotificationCompat.Builder(context.applicationContext, channelId)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setSmallIcon(R.mipmap.ic_launcher_driver)
            .setPriority(priority)
            .setVisibility(1)
            .setContentTitle(title)
            .setContentText(description)
            .setAutoCancel(true)
            .setShowWhen(true)
            .setWhen(System.currentTimeMillis())
            .apply {
                setContentIntent(createPendingIntent())
            }
    }

    private fun buildNotification(): Notification {
        val notificationBuilder = buildBuilder(
            title = title,
            description = description,
            channelId = "ct-jeeny-driver"
        )

        // "bonus" and "guarantee" get their own icons; any other promotion type, including an
        // empty one, gets the commission-discount icon.
        val icon = when (promotionType) {
            "bonus" -> BitmapUtils2.loadResourceBitmap(context, R.drawable.ic_promotion_bonus)
            "guarantee" -> BitmapUtils2.loadResourceBitmap(
                context,
                R.drawable.ic_promotion_guarantee
            )

            else -> BitmapUtils2.loadResourceBitmap(
                context,
                R.drawable.ic_promotion_commission_discount
            )
        }
        applyCustomLayout(notificationBuilder, title, description, icon)
        return notificationBuilder.build()
    }

    private fun createNotificationChannel2(channelId: String) {
        // Notification channels exist only from Android O, so on older versions the builder's
        // channel id is simply ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val description = context.getString(R.string.notification_channel_description)
            val notificationChannel = NotificationChannel(
                channelId,
                "CleverTapDriver",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = description
            val manager = ContextCompat.getSystemService(context, NotificationManager::class.java)
            // Throws if NotificationManager cannot be obtained.
            manager!!.createNotificationChannel(notificationChannel)
        }
    }

    private fun createPendingIntent(): PendingIntent {
        val notificationIntent = Intent(context, MainActivity::class.java)
        notificationIntent.putExtra("promotion", true)
        // Every promotion uses request code 0 and the same intent, so they all share one
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras; FLAG_IMMUTABLE is required
        // when targeting Android 12 and later.
        return PendingIntent.getActivity(
            context, /* Request code */
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }


    /**
     * The custom view replaces the collapsed content, while DecoratedCustomViewStyle keeps the
     * system header; title and description are also set as standard text by buildBuilder.
     */
    private fun applyCustomLayout(
        builder: NotificationCompat.Builder,
        title: String,
        description: String,
        icon: Bitmap?
    ): NotificationCompat.Builder {
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.notification_promotion
        )
        remoteViews.setImageViewBitmap(R.id.icon, icon)
        remoteViews.setTextViewText(R.id.notification_title, title)
        remoteViews.setTextViewText(R.id.notification_text, description)
        builder.setCustomContentView(remoteViews)
        return builder
    }

    /**
     * A random id means each promotion is posted as a new notification rather than replacing an
     * earlier one.
     */
    fun show() {
        NotificationManagerCompat.from(context)
            .notify(Random().nextInt(), buildNotification())
    }



}
