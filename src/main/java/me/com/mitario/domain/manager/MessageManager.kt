package me.com.mitario.domain.manager

import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.response.pubnub.Chat

/**
 * The ride chat: what arrives over PubNub for the current ride.
 */
class MessageManager(private val dataStoreManager: DataStoreManager) {

    /** What PubNubService hands to the ride screens. */
    sealed class PubnubEvent {
        data class PubnubChatEvent(val chat: Chat?) : PubnubEvent()
    }
}
