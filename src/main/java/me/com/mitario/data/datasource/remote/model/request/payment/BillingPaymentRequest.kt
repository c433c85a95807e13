/*
 * Gson request body that sends a ride's position, value, id, time and distance, with the JSON keys
 * given by each field's annotation.
 */
package me.com.mitario.data.datasource.remote.model.request.payment

import com.google.gson.annotations.SerializedName

data class BillingPaymentRequest
(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("long")
    val lng: Double,
    @SerializedName("ride_value")
    val rideValue: Float,
    @SerializedName("ride_id")
    val rideID: String,
    @SerializedName("ride_time")
    val rideTime: Float,
    @SerializedName("ride_distance")
    val rideDistance: Float
)
