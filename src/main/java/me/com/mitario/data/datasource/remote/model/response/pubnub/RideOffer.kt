package me.com.mitario.data.datasource.remote.model.response.pubnub

import me.com.mitario.data.datasource.remote.model.response.taxiposition.PaymentMethodData
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.pubnub.RideOffer2

/**
 * The offer of a PubNub NEW_RIDE message in the form the taxi-position offers take, so both
 * channels reach PositionManager alike. The message's "_id" is the ride request id.
 */
fun RideOffer(ride: RideOffer2): RideOfferData = RideOfferData(
    rideRequestId = ride.rideOfferId,
    title = ride.title,
    color = ride.color,
    lat = ride.latitude,
    lng = ride.longitude,
    street = ride.street,
    number = ride.number,
    neighborhood = ride.neighborhood,
    reference = ride.reference,
    city = ride.city,
    state = ride.state,
    paymentMethod = ride.paymentMethod?.let { PaymentMethodData(it.method, it.translation) },
    serviceType = ride.serviceType,
    surgeMultiplier = ride.surgeMultiplier,
    rideOfferTimeoutInSeconds = ride.rideOfferTimeoutInSeconds,
    isOrder = false
)
