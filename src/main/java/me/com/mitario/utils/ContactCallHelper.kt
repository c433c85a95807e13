package me.com.mitario.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import me.com.mitario.AppConfig

/**
 * Opens the dialer: on the area's call center, or on the customer of the delivery in progress.
 */
class ContactCallHelper {

    object Dialer {
        /** The area's call center. */
        @JvmStatic
        fun dial(activity: Activity?) = open(activity, AppConfig.getInstance().currentArea?.centralNumber)

        @JvmStatic
        fun call(activity: Activity?) = callContact(activity)
    }

    companion object {
        /** The delivery's customer, else the recipient. */
        fun callContact(activity: Activity?) {
            val delivery = AppConfig.getInstance().currentDelivery ?: return
            open(activity, delivery.customer?.phone ?: delivery.recipientPhone)
        }

        private fun open(activity: Activity?, number: String?) {
            if (activity == null || number.isNullOrEmpty()) return
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        }
    }
}
