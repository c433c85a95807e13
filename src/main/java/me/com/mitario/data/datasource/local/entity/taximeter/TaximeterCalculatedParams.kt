/*
 * Holds mutable taximeter results for a ride: distance in meters, times in milliseconds, a price
 * and a separate driver price.
 */
package me.com.mitario.data.datasource.local.entity.taximeter

data class TaximeterCalculatedParams(
    var rideId: String = "",
    var distanceInMeters: Float = 0f,
    var durationTimeInMillis: Long = 0L,
    var waitingTimeMillis: Long = 0L,
    var price: Float = 0f,
    var driverPrice: Double = 0.0,
)
