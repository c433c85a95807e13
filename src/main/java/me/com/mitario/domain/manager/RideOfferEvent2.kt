/*
 * Ride offer countdown events: an offer starting with its data, elapsed running time, then expiry,
 * acceptance or rejection.
 */
package me.com.mitario.domain.manager

import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData

sealed class RideOfferEvent2 {
    object RideOfferIdle: RideOfferEvent2()
    /**
     * toString is overridden to print a short STARTED label.
     */
    data class RideOfferStarted(var rideOffer : RideOfferData) : RideOfferEvent2() {
        override fun toString(): String {
            return "STARTED(rideOffer=$rideOffer)"
        }
    }
    data class RideOfferRunningTime(var timeLong : Long) : RideOfferEvent2() {
        override fun toString(): String {
            return "RunningTime(timeLong=$timeLong)"
        }
    }
    object RideOfferExpired: RideOfferEvent2()
    object RideOfferAccepted: RideOfferEvent2()
    object RideOfferRejected: RideOfferEvent2()
}
