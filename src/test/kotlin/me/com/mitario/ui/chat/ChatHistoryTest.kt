package me.com.mitario.ui.chat

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.response.pubnub.Chat
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.domain.manager.MessageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat of a ride, as the chat screen's view model reads it. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryTest {

    private val dataStore = DataStoreManager(RuntimeEnvironment.getApplication())
    private val messageManager = MessageManager(dataStore)
    private val viewModel = ChatViewModel(messageManager, dataStore)

    private fun acceptedRide() = RideData().apply {
        messaging = listOf(
            RideData.Messaging("m1", "I am on my way", "D2P"),
            RideData.Messaging("m2", "I am waiting outside", "P2D"),
        )
    }

    @Test
    fun passengerChatIsKeptPerRideAndAnIdOnlyChatShowsItsPredefinedText() = runBlocking {
        messageManager.handleRideData(acceptedRide())
        val shown = async { messageManager.messages.first() }
        yield()

        messageManager.sendChat(Chat().apply { chatId = "c1"; idMessage = "m2"; text = "" }, "ride-1")

        assertEquals("I am waiting outside", shown.await().text)
        val history = dataStore.getMessagesCache().first()
        val ride1 = viewModel.parseChatHistory("ride-1", history)
        assertEquals(listOf("m2"), ride1.map { it.idMessage })
        assertTrue(ride1.single().isPassengerMessage)
        assertTrue(viewModel.parseChatHistory("ride-2", history).isEmpty())
    }

    @Test
    fun quickRepliesAreTheDriverToPassengerMessagesOfTheCachedRide() = runBlocking {
        messageManager.handleRideData(acceptedRide())
        val chatScreenManager = MessageManager(dataStore)

        chatScreenManager.sendSuggestion(dataStore.getSuggestionsCache().first())

        assertEquals(listOf("I am on my way"), chatScreenManager.suggestions()?.map { it.title })
    }
}
