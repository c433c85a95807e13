/*
 * Turns chat events into passenger message popups. An event with empty text is resolved to the
 * stored message by its id; otherwise the event's own text is used. A non-empty message is saved
 * on a background coroutine under the pending ride's id and then shown.
 */
package me.com.mitario.ui.ride.inride

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.response.pubnub.Message
import me.com.mitario.domain.manager.MessageManager

class PubnubEventCollector(private val fragment: InRideFragment) : FlowCollector<MessageManager.PubnubEvent> {
    override suspend fun emit(value: MessageManager.PubnubEvent) {
        if (value is MessageManager.PubnubEvent.PubnubChatEvent) {
            var message: Message? = Message()

            if (value.chat?.text?.isEmpty() == true) {
                message = fragment.messageManager.getMessages()?.get(value.chat?.idMessage)
            } else message?.text = value.chat?.text

            // A null chat or null text leaves the text null, so nothing is saved or shown.
            if ((message?.text?.isNotEmpty() == true)) {
                CoroutineScope(Dispatchers.Default).launch {
                    fragment.messageManager.saveChat(value.chat, DriverSessionState.pendingRide?.rideId)
                }
                fragment.showPassengerNewMessageDialog(message)
            }
        }
    }
}
