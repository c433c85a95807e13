/*
 * Gson model of the ride payload in an offer message: pickup position and address, destination,
 * payment method, service type, surge multiplier and how long the offer is shown.
 */
package me.com.mitario.pubnub

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses. Keys
 * missing from the JSON keep these defaults: a payload without offer_show_time gives
 * rideOfferTimeoutInSeconds = 15, and one without lat/lng sits at 0.0, 0.0.
 */
data class RideOffer2(
        @SerializedName("_id")
        var rideOfferId: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("color")
        var color: String? = null,
        @SerializedName("lat")
        var latitude: Double = 0.0,
        @SerializedName("lng")
        var longitude: Double = 0.0,
        @SerializedName("street")
        var street: String? = null,
        @SerializedName("number")
        var number: String? = null,
        @SerializedName("neighborhood")
        var neighborhood: String? = null,
        @SerializedName("reference")
        var reference: String? = null,
        @SerializedName("city")
        var city: String? = null,
        @SerializedName("state")
        var state: String? = null,
        @SerializedName("dest_location")
        var destinationStreet: String? = null,
        @SerializedName("initial_payment_method")
        var paymentMethod: PaymentMethod2? = null,
        @SerializedName("service_type")
        var serviceType: String? = null,
        @SerializedName("surge_multiplier")
        var surgeMultiplier: Double = 0.0,
        @SerializedName("offer_show_time")
        var rideOfferTimeoutInSeconds: Int = 15
) {
    /**
     * Prints under the label RideOffer and embeds PaymentMethod2's own text; null fields appear as
     * null.
     */
    override fun toString(): String {
        return "RideOffer(id=" + this.rideOfferId + ", title=" + this.title + ", color=" + this.color + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", street=" + this.street + ", number=" + this.number + ", neighborhood=" + this.neighborhood + ", reference=" + this.reference + ", city=" + this.city + ", state=" + this.state + ", destinationStreet=" + this.destinationStreet + ", paymentMethod=" + this.paymentMethod + ", serviceType=" + this.serviceType + ", surgeMultiplier=" + this.surgeMultiplier + ", rideOfferTimeoutInSeconds=" + this.rideOfferTimeoutInSeconds + ")"
    }
}
