/*
 * Collects ride events from the position manager and moves the home screen through the ride
 * lifecycle. Arriving at pickup asks the boarding question, and assignment opens the assigned
 * screen. Both then refresh the driver marker and draw the pickup route. A ride start opens the
 * in-ride screen, idle stops the PubNub service, and other events are ignored.
 */
package me.com.mitario.ui.home

import android.content.Intent
import me.com.mitario.pubnub.PubNubService

internal suspend fun HomeFragment.observeRideEvents() {
    positionManager.rideEvents.collect { event ->
        when (event) {
            is me.com.mitario.domain.manager.RideEvent.ArrivedAtPickup -> {
                showBoardQuestionCallback(event.rideEntity)
                updateDriverLocationOnMap()
                drawPickupRoute(event.rideEntity)
            }
            is me.com.mitario.domain.manager.RideEvent.RideAssigned -> {
                navigateToRideAssigned(event.rideEntity)
                updateDriverLocationOnMap()
                drawPickupRoute(event.rideEntity)
            }
            is me.com.mitario.domain.manager.RideEvent.RideStarted -> {
                navigateToInRideCallback(event.rideEntity)
            }
            is me.com.mitario.domain.manager.RideEvent.RideIdle -> {
                requireContext()
                    .stopService(Intent(requireContext(), PubNubService::class.java))
            }
            else -> {
            }
        }
    }
}
