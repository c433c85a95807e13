package me.com.mitario.pubnub

import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNReconnectionPolicy
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.response.pubnub.Chat
import me.com.mitario.domain.manager.MessageManager
import me.com.mitario.utils.PreferenceStore

/**
 * The ride's chat over PubNub: it subscribes to the ride's chat channel, hands every chat that
 * arrives to the ride screens as a [MessageManager.PubnubEvent], and publishes the driver's chats.
 */
class PubNubService : PubNubHiltService() {

    @Inject
    lateinit var sharedPrefs: PreferenceStore

    @Inject
    lateinit var messageManager: MessageManager

    private var pubNub: PubNub? = null
    private var chatChannel: String? = null
    private var outgoingChatCounter = 0
    private val gson = Gson()

    /** Chats arrive here, on the ride's chat channel, as {"chat":[{...}]}. */
    val subscribeCallback = object : SubscribeCallback() {
        override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
            if (pnMessageResult.channel != chatChannel) return
            val chats = pnMessageResult.message.takeIf { it.isJsonObject }?.asJsonObject?.getAsJsonArray("chat") ?: return
            chats.forEach { element ->
                val chat = gson.fromJson(element, Chat::class.java)
                // The driver's own chats come back on the channel too; only the passenger's are handed on.
                if (chat.chatId?.startsWith(PREFIX_DRIVER) != true) {
                    events.tryEmit(MessageManager.PubnubEvent.PubnubChatEvent(chat))
                }
            }
        }

        override fun status(pubnub: PubNub, pnStatus: PNStatus) {}
        override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {}
        override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {}
        override fun uuid(pubnub: PubNub, pnUUIDMetadataResult: PNUUIDMetadataResult) {}
        override fun channel(pubnub: PubNub, pnChannelMetadataResult: PNChannelMetadataResult) {}
        override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {}
        override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {}
        override fun file(pubnub: PubNub, pnFileEventResult: PNFileEventResult) {}
    }

    override fun onCreate() {
        super.onCreate()
        pubNub = PubNub(
            PNConfiguration(UserId(DriverSessionState.driverSessionResponse?.driverId.toString()))
                .setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY")
                .setPublishKey("YOUR_PUBNUB_PUBLISH_KEY")
                .setReconnectionPolicy(PNReconnectionPolicy.LINEAR)
        ).apply { addListener(subscribeCallback) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val ride = intent?.getStringExtra(EXTRA_RIDE_ID) ?: rideId
        if (ride.isNullOrEmpty()) {
            // Without a ride there is no channel to use.
            stopSelf()
            return START_NOT_STICKY
        }
        rideId = ride
        chatChannel = "message_$ride"
        if (intent?.getBooleanExtra(EXTRA_SUBSCRIBE, false) == true) {
            pubNub?.subscribe()?.channels(listOf(chatChannel!!))?.execute()
        }
        // A redelivered start has already had its chat published before the process went away.
        if ((flags and START_FLAG_REDELIVERY) == 0) {
            intent?.getStringExtra(EXTRA_CHAT)?.let { publishChat(gson.fromJson(it, Chat::class.java)) }
        }
        return START_REDELIVER_INTENT
    }

    private fun publishChat(chat: Chat) {
        chat.chatId = PREFIX_DRIVER + ++outgoingChatCounter
        chat.status = STATUS_PENDING
        val envelope = JsonObject().apply { add("chat", gson.toJsonTree(listOf(chat))) }
        pubNub?.publish()?.message(envelope)?.channel(chatChannel)?.async { _, _ -> }
    }

    override fun onDestroy() {
        pubNub?.unsubscribeAll()
        pubNub?.destroy()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val EXTRA_RIDE_ID = "me.com.mitario.extra.RIDE_ID"
        private const val EXTRA_SUBSCRIBE = "me.com.mitario.extra.SUBSCRIBE"
        private const val EXTRA_CHAT = "me.com.mitario.extra.CHAT_PAYLOAD"
        private const val PREFIX_DRIVER = "D"
        private const val STATUS_PENDING = "PENDING"

        /** The ride whose channel the service serves; null before the first start. */
        var rideId: String? = null
            private set

        private val events = MutableSharedFlow<MessageManager.PubnubEvent>(extraBufferCapacity = 64)

        fun messageEvents(): SharedFlow<MessageManager.PubnubEvent> = events

        fun messageFlow(): SharedFlow<MessageManager.PubnubEvent> = events

        fun eventFlow(): SharedFlow<MessageManager.PubnubEvent> = events

        /** Starts (or reuses) the service for a ride: subscribes to its chat, and publishes a chat if one is given. */
        fun start(context: Context, subscribe: Boolean = false, rideId: String?, chat: Chat? = null) {
            val intent = Intent(context, PubNubService::class.java)
                .putExtra(EXTRA_RIDE_ID, rideId)
                .putExtra(EXTRA_SUBSCRIBE, subscribe)
            chat?.let { intent.putExtra(EXTRA_CHAT, Gson().toJson(it)) }
            context.startService(intent)
        }
    }
}
