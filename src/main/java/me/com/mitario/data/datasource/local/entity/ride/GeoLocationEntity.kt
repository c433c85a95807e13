package me.com.mitario.data.datasource.local.entity.ride

/**
 * A maneuver's position, stored in ManeuverEntity's geolocation_latitude and
 * geolocation_longitude columns.
 */
data class GeoLocationEntity(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
