package me.com.mitario.ui.chat

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.ride.PassengerEntity
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.pubnub.PubNubService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.HiltHostActivity
import me.com.mitario.testing.press

/** The ride chat, opened in the ride graph with its ride id as the ride screens navigate to it. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    /** A Hilt activity of the app's component hosting the ride graph. */

    @After
    fun clear() {
        DriverSessionState.currentRide = null
    }

    @Test
    fun aTypedMessageIsShownAtOncePublishedOnTheRideChannelAndTheInputCleared() {
        DriverSessionState.currentRide = RideEntity(rideId = "ride-7", passenger = PassengerEntity(passengerName = "Sara"), taxiMeterConfigs = null)
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        navHost.navController.setGraph(
            navHost.navController.navInflater.inflate(R.navigation.ride_navigation).apply { setStartDestination(R.id.chatFragment) },
            Bundle().apply { putString("rideId", "ride-7") }
        )
        shadowOf(Looper.getMainLooper()).idle()
        val chat = navHost.childFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        val binding = chat.binding!!
        assertEquals("Sara", binding.passengerName.text.toString())

        binding.messageInput.setText("On my way")
        press(binding.loadingContainer)

        assertEquals(1, binding.messageList.adapter!!.itemCount)
        assertEquals("", binding.messageInput.text.toString())
        val started = generateSequence { shadowOf(host.application).nextStartedService }.toList()
        assertTrue(started.all { it.component?.className == PubNubService::class.java.name })
        val published = started.map(Intent::getExtras).last()!!
        assertEquals("ride-7", published.getString("me.com.mitario.extra.RIDE_ID"))
        assertTrue(published.getString("me.com.mitario.extra.CHAT_PAYLOAD")!!.contains("\"On my way\""))
    }
}
