/*
 * Delivers NEW_RIDE offers from PubNub to a UI Handler while at least one caller tag is
 * registered. subscribe and unsubscribe record tags and post requests to a main-looper
 * RideOfferHandler. That handler adds or removes a single RideOfferCallback on the PubNub client
 * and flips idle. The callback posts each parsed offer back to the handler, which queues it in
 * pendingOffers and then flushes the queue to uiHandler under baseWhat. None of this runs unless
 * the session area has rideQueueOn set.
 */
package me.com.mitario.pubnub

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.annotation.SuppressLint

import com.google.gson.Gson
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

import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.response.pubnub.RideOffer
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.domain.manager.DriverManager

/**
 * Subscribes for ride offers via PubNub mechanism
 */
class RideOfferSubscriber(driverManager: DriverManager) {

    /**
     * The what code the UI handler sees on every forwarded offer.
     */
    val baseWhat = 10011

    /**
     * Internal what codes for messageHandler; offers reach the UI handler under baseWhat.
     */
    private val subscribeWhat = 1
    private val unsubscribeWhat = 2
    private val flushWhat = 3
    private val offerWhat = 4

    /**
     * Compared ignoring case, so new_ride also matches.
     */
    private val rideOfferEventType = "NEW_RIDE"

    /**
     * Tags of interested callers; the listener is removed only if this set is empty when a delayed
     * unsubscribe runs.
     */
    private val activeTags = mutableSetOf<String>()
    /**
     * Offers waiting for a UI handler; only handleMessage on the main looper reads or changes it.
     */
    private val pendingOffers = mutableListOf<RideOfferData>()

    private val messageHandler: RideOfferHandler
    private var uiHandler: Handler? = null
    private var pubNub: PubNub? = null
    /**
     * True while no RideOfferCallback is registered; it keeps the handler from adding a second
     * listener.
     */
    private var idle = true

    /**
     * Copied from the area on each subscribe, then set true by any incoming message and false by
     * an error status.
     */
    var rideQueueOn = false

    init {
        messageHandler = RideOfferHandler(driverManager, this, Looper.getMainLooper())

        // The client is built only if the queue was on at construction; while it stays null, the
        // handler drops every subscribe request.
        if (DriverSessionState.area?.rideQueueOn == true) {
            pubNub = PubNub(
                    PNConfiguration(UserId(DriverSessionState.driverSessionResponse?.driverId.toString()))
                        .setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY")
                        .setPublishKey("YOUR_PUBNUB_PUBLISH_KEY")
                        .setReconnectionPolicy(PNReconnectionPolicy.LINEAR))
        }
    }

    @Synchronized
    fun unsubscribe(tag: String) {
        if (DriverSessionState.area?.rideQueueOn == true) {
            activeTags.remove(tag)
            // The 2000 ms delay lets a later subscribe cancel this request. If one screen leaves
            // and another subscribes 500 ms later, the listener stays registered.
            messageHandler.sendEmptyMessageDelayed(unsubscribeWhat, 2000)
        }
    }

    @Synchronized
    fun subscribe(tag: String, uiHandler: Handler?) {
        DriverSessionState.area?.let {
            rideQueueOn = it.rideQueueOn
            if (!rideQueueOn) {
                return
            }
            activeTags.add(tag)
            // The latest caller's handler replaces any earlier one, and all offers go to it.
            this.uiHandler = uiHandler
            // Cancels a pending delayed unsubscribe so the listener is not torn down right after
            // this call.
            messageHandler.removeMessages(unsubscribeWhat)
            messageHandler.sendEmptyMessage(subscribeWhat)
        }
    }

    class RideOfferHandler(
            private val driverManager: DriverManager,
            private val subscriber: RideOfferSubscriber,
            looper: Looper
    ): Handler(looper) {

        class RideOfferCallback(private val subscriber: RideOfferSubscriber): SubscribeCallback() {
            @SuppressLint("HandlerLeak")
            override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
                // Any received message, even a non-offer, marks the queue as on.
                subscriber.rideQueueOn = true
                val rideOfferMessage = Gson().fromJson(pnMessageResult.message.toString(), RideOfferMessage::class.java)
                if (subscriber.rideOfferEventType.equals(rideOfferMessage.type, true)) {
                    // Messages without a ride are ignored. Otherwise the ride is wrapped as a
                    // RideOffer and handed to the main-looper handler instead of being processed
                    // here.
                    val rideOffer = rideOfferMessage.ride?.let { RideOffer(it) } ?: return
                    subscriber.messageHandler.sendMessage(Message().apply {
                        what = subscriber.offerWhat
                        obj = rideOffer
                    })
                }
            }

            override fun status(pubnub: PubNub, pnStatus: PNStatus) {
                // Only error statuses matter here: they mark the queue off, and the next message
                // turns it back on.
                if (pnStatus.isError) {
                    subscriber.rideQueueOn = false
                }
            }

            override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {}
            override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {}
            override fun uuid(pubnub: PubNub, pnUUIDMetadataResult: PNUUIDMetadataResult) {}
            override fun channel(pubnub: PubNub, pnChannelMetadataResult: PNChannelMetadataResult) {}
            override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {}
            override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {}
            override fun file(pubnub: PubNub, pnFileEventResult: PNFileEventResult) {}
        }

        /**
         * The registered callback, kept so that unsubscribe removes exactly this instance.
         */
        private var listener: RideOfferCallback? = null

        override fun handleMessage(message: Message) {
            val driver = driverManager.driver

            if (message.what == subscriber.subscribeWhat) {
                // Skipped when a listener already exists, no client was built or no driver is
                // loaded. The request is not retried, so a later subscribe is needed.
                if (!subscriber.idle || subscriber.pubNub == null || driver == null) {
                    return
                }
                val callback = RideOfferCallback(subscriber)
                subscriber.pubNub!!.addListener(callback)
                listener = callback
                subscriber.idle = false
            } else if (message.what == subscriber.unsubscribeWhat) {
                // Ignored when nothing is registered or when a tag was added again during the 2000
                // ms delay.
                if (subscriber.idle || subscriber.activeTags.size > 0) {
                    return
                }
                listener?.let { subscriber.pubNub?.removeListener(it) }
                listener = null
                subscriber.idle = true
                // With uiHandler cleared, later flushes hold offers back until the next subscribe.
                subscriber.uiHandler = null
            } else if (message.what == subscriber.flushWhat) {
                if (subscriber.uiHandler == null) {
                    // Retries every 300 ms until subscribe sets a handler, while offers keep
                    // queuing.
                    sendEmptyMessageDelayed(subscriber.flushWhat, 300)
                } else {
                    for (o in subscriber.pendingOffers) {
                        subscriber.uiHandler!!.sendMessage(Message().apply {
                            what = subscriber.baseWhat
                            obj = o
                        })
                    }
                    // Cleared after forwarding so each offer is delivered once.
                    subscriber.pendingOffers.clear()
                }

            } else if (message.what == subscriber.offerWhat) {
                // Relies on the RideOffer posted by the callback being a RideOfferData.
                subscriber.pendingOffers.add(message.obj as RideOfferData)
                sendEmptyMessage(subscriber.flushWhat)
            }
        }
    }
}
