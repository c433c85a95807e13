/*
 * An immutable record that pairs a ride ID with old and new locations, two distances and a time
 * value.
 */
package me.com.mitario.data.datasource.local.entity.ride

data class TaximeterLogs(
        val rideID: String,
        val oldLocation: String,
        val newLocation: String,
        val preDistanceInMeters: Float,
        val distanceInMeters: Float,
        val timeInSeconds: Long
)
