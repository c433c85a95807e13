/*
 * Stores one maneuver of a ride with its location, length and travel time.
 */
package me.com.mitario.data.datasource.local.entity.ride

data class ManeuverEntity(
    var rideId: String,
    var geoLocation: GeoLocationEntity? = null,
    var length: Int = 0,
    var travelTime: Int = 0
) {
    /**
     * Because it is declared outside the constructor, equals, hashCode, copy and toString ignore
     * it.
     */
    var maneuverId: Int = 0
}
