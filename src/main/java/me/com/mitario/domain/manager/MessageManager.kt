package me.com.mitario.domain.manager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.response.pubnub.Chat
import me.com.mitario.data.datasource.remote.model.response.pubnub.Message
import me.com.mitario.data.datasource.remote.model.response.pubnub.MessageInfo
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData

/**
 * Holds the chat of the current ride: the ride's predefined messages and quick replies (from the
 * accepted ride's messaging list) and the chat history per ride, kept as JSON in the data store.
 */
class MessageManager(private val dataStoreManager: DataStoreManager) {

    sealed class PubnubEvent {
        data class PubnubChatEvent(val chat: Chat?) : PubnubEvent()
    }

    private val gson = Gson()
    private var predefinedMessages: Map<String?, Message>? = null
    private var suggestionList: ArrayList<MessageInfo>? = null
    private val incoming = MutableSharedFlow<Message>(extraBufferCapacity = 16)
    private val saving = Mutex()

    /** Passenger messages that arrive during the ride, for the screens that show them. */
    @get:JvmName("messageFlow")
    val messages: Flow<Message> = incoming

    fun getMessages(): Map<String?, Message>? = predefinedMessages

    fun suggestions(): ArrayList<MessageInfo>? = suggestionList

    /**
     * Driver-to-passenger entries become quick replies; the others are the predefined messages a
     * chat may name by id.
     */
    suspend fun handleRideData(rideData: RideData) {
        val (driverMessages, others) = rideData.messaging.partition { it.type == TYPE_D2P }
        predefinedMessages = others.associate { messaging ->
            messaging.id to Message().apply { id = messaging.id; text = messaging.text }
        }
        suggestionList = ArrayList(driverMessages.map { MessageInfo(it.id, it.text) })
        dataStoreManager.cacheChatSuggestions(gson.toJson(suggestionList))
    }

    /** A chat from the passenger: stored in the ride's history and shown on the ride screens. */
    suspend fun sendChat(chat: Chat?, rideId: String?) {
        chat ?: return
        chat.isPassengerMessage = true
        saveChat(chat, rideId)
        val message = if (chat.text.isNullOrEmpty()) predefinedMessages?.get(chat.idMessage)
        else Message().apply { id = chat.idMessage; text = chat.text }
        message?.let { incoming.emit(it) }
    }

    /** Appends the chat to the stored history of the ride; one save at a time, as the driver's and the passenger's chats both land here. */
    suspend fun saveChat(chat: Chat?, rideId: String?) {
        if (chat == null || rideId == null) return
        saving.withLock {
            val stored = dataStoreManager.getMessagesCache().first()
            val history = if (stored.isEmpty()) JsonObject() else JsonParser.parseString(stored).asJsonObject
            val chats = parseChatHistory(rideId, stored)
            chats.add(chat)
            history.add(rideId, gson.toJsonTree(chats))
            dataStoreManager.cacheChatMessagess(history.toString())
        }
    }

    /**
     * Takes the quick replies cached by handleRideData (as the data store hands them on) into
     * memory, where the chat screen reads them.
     */
    fun sendSuggestion(suggestionsJson: String) {
        if (suggestionsJson.isEmpty()) return
        suggestionList = gson.fromJson(suggestionsJson, object : TypeToken<ArrayList<MessageInfo>>() {}.type)
    }

    /** The chat lines of one ride out of the stored history (empty when there are none). */
    fun parseChatHistory(rideId: String, chatHistoryString: String): ArrayList<Chat> {
        if (chatHistoryString.isEmpty()) return ArrayList()
        val history = JsonParser.parseString(chatHistoryString).asJsonObject
        val chats = history.get(rideId) ?: return ArrayList()
        return gson.fromJson(chats, object : TypeToken<ArrayList<Chat>>() {}.type)
    }

    companion object {
        const val TYPE_D2P = "D2P"
    }
}
