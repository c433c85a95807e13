/*
 * Turns incoming push data maps into stored inbox messages, notifications or a direct activity
 * launch. The map is first copied into a Bundle. CleverTap payloads are then either drawn as a
 * custom promotion or handed to CleverTap's renderer and saved. Every other payload is dispatched
 * on its "key" entry to chat, login OTP, payment, order-status or promotion builders. Saving goes
 * through insertPushMessage, which writes on an IO coroutine and keeps the ELM_SHOWN preference in
 * step with ELM request and success messages.
 */
package me.com.mitario.core.fcm

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.clevertap.android.sdk.CleverTapAPI
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.analytics.clevertap.CleverTapTracking
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.entity.messages.MessagesEntity
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import me.com.mitario.utils.LaunchUtils
import me.com.mitario.utils.NotificationHelper
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.string.isEqualTo
import org.json.JSONObject

class FcmPushHandler(
    private val dbManager: DBManager,
    private val sharedPrefs: PreferenceStore
) {
    /**
     * Used as the name of a boolean extra set to true on the intent that openOrderChat builds.
     */
    val orderChatPushType = "order_chat_push"

    /**
     * Both this and orderIdExtraKey are "order_id": this one reads the order id out of the JSON
     * inside "message" and names the intent extra, and orderIdExtraKey reads the top-level map
     * entry.
     */
    private val orderIdKey = "order_id"
    val notificationTypeKey = "NotificationType"
    private val messageKey = "message"
    private val urlKey = "url"
    private val soundKey = "sound"
    private val typeKey = "type"
    /**
     * "key" is the field non-CleverTap pushes are dispatched on; it is also the extra name used
     * for the OTP and payload intents.
     */
    private val keyKey = "key"

    private val trackingIdKey = "trackingId"
    private val orderIdExtraKey = "order_id"
    private val senderTypeKey = "sender_type"
    private val messageTextKey = "message_text"
    private val campaignIdKey = "gcm_campaign_id"
    private val gcmAlertKey = "gcm_alert"
    private val webUrlKey = "gcm_webUrl"

    private val inAppPopupType = "inapp_popup"
    private val communicationCenterType = "CommunicationCenter"
    private val paymentReceiptType = "PushDriverPaymentReceipt"
    /**
     * Compared against the sender_type entry; a chat push shows a notification only when
     * sender_type equals "P".
     */
    private val driverPromotionType = "P"
    val chatType = "PN_CHAT"
    /**
     * Matched in handleFcmMessage and then dropped without any notification or storage.
     */
    val offersType = "FetchOrderDeliveryOffers"
    val bidRejectedType = "BID_REJECTED"
    private val orderAcceptedType = "ORDER_ACCEPTED"
    private val orderCancelledType = "ORDER_CANCELLED"

    /**
     * application may be null; it is only passed on to CleverTapAPI.createNotification.
     */
    fun handleFcmMessage(
        fcmDataMap: Map<String, String>,
        context: Context,
        application: Application?
    ) {

        // Copies every entry into a Bundle because the CleverTap calls below take a Bundle, not a
        // Map.
        val extras = Bundle()
        for ((key, value) in fcmDataMap) {
            extras.putString(key ?: continue, value)
        }

        // Runs for every push, CleverTap or not, before any routing; the cast holds because every
        // value was stored with putString.
        if (extras.containsKey("campaign_identifier")) {
            extras["campaign_identifier"]?.let {
                CleverTapTracking.getInstance().trackCampaignIdentifier(it as String)
            }
        }

        if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
            // A promotionType entry selects the custom promotion layout, using nt as the title and
            // nm as the body; this path does not store the message in the inbox.
            if (extras["promotionType"] != null) {
                val type = extras["promotionType"].toString()
                val title = extras["nt"].toString()
                val description = extras["nm"].toString()
                PromotionNotifier(context, type, description, title).show()
            } else {
                // CleverTap draws its own notification, and the same data is then saved as an
                // inbox message.
                CleverTapAPI.createNotification(application, extras)
                handleCleverTapMessage(context, fcmDataMap)

            }
        } else {
            // A push with neither a CleverTap origin nor a "key" entry is ignored.
            val key = fcmDataMap[keyKey] ?: return

            when (key) {
                chatType -> {
                    // Chat pushes from any other sender type are dropped.
                    if (fcmDataMap[senderTypeKey] == driverPromotionType) {
                        openOrderChat(
                            fcmDataMap[orderIdExtraKey],
                            key,
                            fcmDataMap[messageTextKey],
                            context
                        )
                    }
                }

                "jc_login_otp" -> {
                    // The value read back here is the dispatch key itself, so the extra always
                    // carries "jc_login_otp".
                    launchLoginOtp(context, fcmDataMap[keyKey].toString())
                }

                else -> {
                    val notifType = key
                    // Only the openLauncher branch uses this id; it is parsed from the JSON text
                    // in the "message" entry.
                    val orderId = getOrderIdFromMessage(fcmDataMap)
                    val trackingId = fcmDataMap[trackingIdKey]

                    when (notifType) {
                        offersType -> {}
                        "stc_pay" -> {
                            // The raw "message" entry is shown, and "stc_pay" is passed as both
                            // the payload extra and the notification type.
                            openMainWithPayload(context, fcmDataMap[messageKey], notifType)
                        }

                        else -> {

                            // The three order-status types get localized text; any other type
                            // shows the raw "message" entry, which may be null.
                            val message = when (notifType) {
                                orderAcceptedType -> context.getString(R.string.order_push_msg_accepted)
                                bidRejectedType -> context.getString(R.string.order_push_msg_rejected)
                                orderCancelledType -> context.getString(R.string.order_push_msg_canceled)
                                else -> fcmDataMap[messageKey]
                            }

                            val url = fcmDataMap[urlKey]

                            when (notifType) {
                                // Payment receipts are saved and shown whatever their "type" entry
                                // holds, stamped with the current time in milliseconds.
                                paymentReceiptType -> {
                                    showNotification(
                                        notifType, message, url,
                                        Calendar.getInstance().timeInMillis.toString(),
                                        trackingId, context
                                    )
                                }

                                else -> {
                                    // Without a "type" entry the push becomes an order
                                    // notification that opens the launcher screen, and handling
                                    // stops here.
                                    if (!fcmDataMap.containsKey(typeKey)) {
                                        openLauncher(
                                            notifType,
                                            message,
                                            context,
                                            orderId
                                        )
                                        return
                                    }

                                    val secondaryType = fcmDataMap[typeKey] ?: return

                                    // A secondary type other than these two produces nothing.
                                    when (secondaryType) {
                                        inAppPopupType -> {
                                            showNotification(
                                                notifType,
                                                message,
                                                url,
                                                Calendar.getInstance().timeInMillis.toString(),
                                                trackingId,
                                                context
                                            )
                                        }

                                        communicationCenterType -> {
                                            showPromotion(context, message, notifType)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: message {"order_id":"123"} gives "123". A JSON object without order_id gives ""
     * through optString. Text that is not a JSON object throws, is caught and gives "". A null or
     * empty message also gives "".
     */
    private fun getOrderIdFromMessage(map: Map<String, String>): String {
        val message = map[messageKey]
        return if (!message.isNullOrEmpty()) {
            try {
                JSONObject(message).optString(orderIdKey)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else ""
    }

    /**
     * Saves the push first with the default empty title and type, so insertPushMessage takes the
     * plain-add path. The save runs on a background coroutine, so the notification can appear
     * before the row is written. The tap target is MainActivity when LaunchUtils allows it,
     * otherwise SplashActivity.
     */
    private fun showNotification(
        type: String?,
        message: String?,
        url: String?,
        timestamp: String?,
        trackingId: String?,
        context: Context
    ) {
        insertPushMessage(PushMessage(text = message, url = url, timestamp = timestamp, campaignId = trackingId))

        val intent = if (LaunchUtils.canOpenMainScreen(context)) {
            MainActivity.createPushIntent(context, "me.com.mitario.extra.PUSH_DATA_MSG")
        } else {
            SplashActivity.newIntent(context, "me.com.mitario.extra.PUSH_DATA_MSG")
        }

        NotificationHelper.showNotification(context, message, type, intent)
    }

    /**
     * Starts the splash screen at once instead of posting a notification. NEW_TASK is needed to
     * start an activity from a non-activity context, and together with CLEAR_TASK it replaces any
     * existing task.
     */
    private fun launchLoginOtp(context: Context, data: String) {
        val intent = Intent(context, SplashActivity::class.java)
        intent.action = "jc_login_otp"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra(keyKey, data)
        context.startActivity(intent)
    }

    /**
     * handleFcmMessage passes the non-null dispatch key as type, so from there the notification is
     * always posted.
     */
    private fun openOrderChat(orderId: String?, type: String?, message: String?, context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra(orderChatPushType, true)
        intent.putExtra(orderIdKey, orderId)

        if (type != null) {
            NotificationHelper.showOrderNotification(orderId, context, intent, message, type)
        }
    }

    /**
     * Builds a launcher-style intent that carries no extras; the order id reaches
     * NotificationHelper only as an argument.
     */
    private fun openLauncher(type: String, message: String?, context: Context, orderId: String?) {
        val intent = Intent(context, SplashActivity::class.java)
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        NotificationHelper.showOrderNotification(orderId, context, intent, message, type)
    }

    /**
     * Same intent choice as showNotification but with the PROMOTION extra, and nothing is saved.
     */
    private fun showPromotion(context: Context, message: String?, type: String?) {
        val intent = if (LaunchUtils.canOpenMainScreen(context)) {
            MainActivity.createPushIntent(context, "me.com.mitario.extra.PUSH_DATA_PROMOTION")
        } else {
            SplashActivity.newIntent(context, "me.com.mitario.extra.PUSH_DATA_PROMOTION")
        }

        NotificationHelper.showNotification(context, message, type, intent)
    }

    /**
     * The payload string becomes both the "key" extra and the notification type, and the CLEAR
     * flags start MainActivity in a fresh task.
     */
    private fun openMainWithPayload(context: Context, message: String?, payload: String) {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra(keyKey, payload)

        NotificationHelper.showNotification(context, message, payload, intent)
    }

    /**
     * Maps CleverTap fields onto a PushMessage (wzrk_id as campaign, nm as text, wzrk_dl as url),
     * stamped with the time of receipt. Title and type replace the empty defaults only when
     * present, and the type decides how insertPushMessage stores the message.
     */
    fun handleCleverTapMessage(
        context: Context,
        fcmDataMap: Map<String, String>
    ) {
        val wzrkId = fcmDataMap["wzrk_id"]
        val message = fcmDataMap.get("nm")
        val url = fcmDataMap.get("wzrk_dl")
        val timestamp = Calendar.getInstance().timeInMillis.toString()
        val title = fcmDataMap["nt"]
        val type = fcmDataMap["type"]
        val pushMessage = PushMessage(text = message, url = url, timestamp = timestamp, campaignId = wzrkId)

        title?.let { pushMessage.title = it }
        type?.let { pushMessage.type = it }
        insertPushMessage(pushMessage)
    }

    /**
     * Storage rules: an empty type is always stored. An ELM_REQUEST is stored and sets ELM_SHOWN.
     * An ELM_SUCCESS clears ELM_SHOWN and calls deleteMessageFromDB with "ELM_REQUEST". Any other
     * non-empty type, ELM or not, is not stored.
     */
    private fun insertPushMessage(pushMessage: PushMessage) {
        val entity = MessagesEntity(
            pushMessage.title, pushMessage.type, pushMessage.text, pushMessage.url,
            pushMessage.timestamp, pushMessage.campaignId
        )
        // Each call launches on a new IO scope that nothing cancels, so the write outlives the
        // caller.
        CoroutineScope(Dispatchers.IO).launch {
            // Example: type "" is stored, type "OFFER" falls through both branches and is
            // discarded.
            if (pushMessage.type.isEmpty()) {
                dbManager.addMessagesToDB(entity)
            } else if (pushMessage.type.startsWith("ELM")) {
                // An ELM request is stored and flagged as shown; an ELM success clears the flag and removes the stored request
                if (isEqualTo(pushMessage.type, "ELM_REQUEST")) {
                    dbManager.addMessagesToDB(entity)
                    sharedPrefs.putValue("ELM_SHOWN", true)
                } else if (isEqualTo(pushMessage.type, "ELM_SUCCESS")) {
                    sharedPrefs.putValue("ELM_SHOWN", false)
                    entity.type?.let {
                        dbManager.deleteMessageFromDB("ELM_REQUEST")
                    }
                }
            }
        }
    }
}
