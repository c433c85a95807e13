/*
 * Envelope that Gson parses each PubNub message into: an event type and, for ride offers, the ride
 * payload.
 */
package me.com.mitario.pubnub

import com.google.gson.annotations.SerializedName

data class RideOfferMessage(

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("ride")
        var ride: RideOffer2? = null
) {
    override fun toString(): String {
        return "RideOfferMessage(type=" + this.type + ", rideOffer=" + this.ride + ")"
    }
}
