/*
 * Subscribes the fragment to PubNubService message events, handled by PubnubEventCollector.
 */
package me.com.mitario.ui.ride.rideassigned

import me.com.mitario.pubnub.PubNubService

internal suspend fun RideAssignedFragment.pubnubEventsCoroutine() {
    PubNubService.messageFlow().collect(PubnubEventCollector(this))
}
