/*
 * Turns incoming chat events into passenger message dialogs. An event with empty text refers to a
 * stored message looked up by idMessage; any other event carries its text directly. When the
 * resolved text is non-empty, sendChat runs on a background coroutine and the dialog shows without
 * waiting for it.
 */
package me.com.mitario.ui.ride.rideassigned

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.remote.model.response.pubnub.Message
import me.com.mitario.domain.manager.MessageManager
import kotlinx.coroutines.Dispatchers

class PubnubEventCollector(private val fragment:RideAssignedFragment) : FlowCollector<MessageManager.PubnubEvent> {
    override suspend fun emit(value: MessageManager.PubnubEvent){
        // Starts as an empty Message so the direct-text branch has an object to fill; the lookup
        // can replace it with null, which skips sending and the dialog.
        var message: Message? = Message()
        when (value) {
            is MessageManager.PubnubEvent.PubnubChatEvent -> {
                if (value.chat?.text?.isEmpty() == true) {
                    //get the stored message by its id
                    message = fragment.messageManager.getMessages()?.get(value.chat?.idMessage)
                } else
                //otherwise just show the received text
                    message?.text = value.chat?.text

                if (message?.text?.isNotEmpty() == true) {
                    CoroutineScope(Dispatchers.Default).launch {
                        fragment.messageManager.sendChat(value.chat, fragment.ride?.rideId.toString())
                    }
                    fragment.showPassengerNewMessageDialog(message!!)
                }
            }

        }
    }
}
