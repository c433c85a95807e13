/*
 * Single-case sealed event wrapping a possibly null RideOfferData in a mutable property.
 */
package me.com.mitario.domain.manager

import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData

sealed class RideOfferEvent {
    data class OnNewIntentRide(var ride: RideOfferData?) : RideOfferEvent()
}
