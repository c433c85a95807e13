/*
 * Holds one recorded location fix for a taximeter ride, linked by rideId; each optional reading
 * (altitude, speed, bearing, accuracy) has a has-flag telling whether its value is set.
 */
package me.com.mitario.data.datasource.local.entity.taximeter

data class TaximeterRideLocationPointsEntity(
    val id: Int = 0,
    var rideId: String,
    var pointProvider: String,
    var pointTime: Long,
    var pointLatitude: Double,
    var pointLongitude: Double,
    var hasAltitude: Boolean,
    var pointAltitude: Double,
    var hasSpeed: Boolean,
    var pointSpeed: Float,
    var hasBearing: Boolean,
    var pointBearing: Float,
    var hasAccuracy: Boolean,
    var pointAccuracy: Float,
    var pointUsedToCalculateDistance: Boolean,
)
