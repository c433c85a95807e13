package me.com.mitario.pubnub

import com.google.gson.JsonParser
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.models.consumer.pubsub.BasePubSubResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.com.mitario.domain.manager.MessageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PubNubServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun message(channel: String, json: String) =
        PNMessageResult(BasePubSubResult.builder().channel(channel).build(), JsonParser.parseString(json))

    @Test
    fun aPassengerChatOnTheRideChannelReachesTheRideScreens() = runBlocking {
        PubNubService.start(app, true, "R1")
        val service = PubNubService()
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
        assertEquals("R1", PubNubService.rideId)

        val received = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(2000) { PubNubService.messageEvents().first() } }
        val pubNub = PubNub(PNConfiguration(UserId("driver")))
        // Another ride's channel and the driver's own echo are not handed on.
        service.subscribeCallback.message(pubNub, message("message_R2", """{"chat":[{"chat_id":"P1","text":"other ride"}]}"""))
        service.subscribeCallback.message(pubNub, message("message_R1", """{"chat":[{"chat_id":"D1","text":"mine"}]}"""))
        service.subscribeCallback.message(pubNub, message("message_R1", """{"chat":[{"chat_id":"P2","id_message":"7","text":"I am at the gate"}]}"""))

        val chat = (received.await() as MessageManager.PubnubEvent.PubnubChatEvent).chat!!
        assertEquals("P2", chat.chatId)
        assertEquals("I am at the gate", chat.text)
        pubNub.destroy()
    }
}
