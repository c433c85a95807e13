/*
 * Serves the chat screen by handing a ride's raw chat history string to MessageManager, which
 * turns it into a list of Chat messages.
 */
package me.com.mitario.ui.chat

import androidx.lifecycle.ViewModel
import java.util.ArrayList
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.response.pubnub.Chat
import me.com.mitario.domain.manager.MessageManager

class ChatViewModel(
    private val messageManager: MessageManager,
    private val dataStoreManager: DataStoreManager
) : ViewModel() {

    /**
     * Adds no logic of its own, so results for empty or malformed input are whatever
     * MessageManager returns.
     */
    fun parseChatHistory(rideId: String, chatHistoryString: String): ArrayList<Chat> =
        messageManager.parseChatHistory(rideId, chatHistoryString)
}
