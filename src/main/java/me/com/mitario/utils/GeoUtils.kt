package me.com.mitario.utils

import android.location.Location
import ch.hsr.geohash.GeoHash
import geo.LatLng2

object GeoUtils {

    // 10 meters as a proximity between two locations.
    private const val PROXIMITY_METERS = 10

    /**
     * Parses geoHash and returns a latitude/longitude point. Returns null if the parsing failed.
     *
     * @param geoHash - GeoHash string.
     *
     * @return the point if geoHash can be parsed; null otherwise.
     */
    @Suppress("DEPRECATION")
    private fun parseGeoHash(geoHash: String?): LatLng2? = if (isValid(geoHash)) {
        // Only strings accepted by CodeValidator reach the decoder. Anything else, null included,
        // gives null.
        val geohash = GeoHash.fromGeohashString(geoHash)
        LatLng2(geohash.boundingBoxCenter.latitude, geohash.boundingBoxCenter.longitude)
    } else {
        null
    }

    /**
     * Parses geoHash and returns a latitude/longitude point. Returns null if the parsing failed.
     *
     * @param geoHash - GeoHash string.
     *
     * @return the point if geoHash can be parsed; null otherwise.
     */
    fun parseGeoHashOrNull(geoHash: String?): LatLng2? = parseGeoHash(geoHash)

    /**
     * Parses geoHash and returns a latitude/longitude point. Returns 0;0 if parsing failed.
     *
     * @param geoHash - GeoHash string.
     *
     * @return the point if geoHash can be parsed; 0;0 location otherwise.
     */
    fun parseGeoHashOrZero(geoHash: String?): LatLng2 = parseGeoHash(geoHash) ?: LatLng2(0.0, 0.0)

    /**
     * Checks if two locations are within a minimum proximity to each other.
     *
     * @param location1 - Source [Location] to compare from.
     * @param destination - Destination [Location] to compare to.
     *
     * @return true if two locations are within a minimum proximity to each other.
     */
    fun isWithinProximity(location1: Location, destination: Location?): Boolean {
        // A null destination throws NullPointerException despite the nullable type. The distance
        // is in meters, and exactly 10 m counts as within.
        val distance = location1.distanceTo(destination!!)
        return distance <= PROXIMITY_METERS
    }

    /**
     * Compute speed for given [target] using old [lastLocation].
     *
     * @param target - New [Location] instance.
     * @param lastLocation - Old [Location] instance to be used for computing speed.
     *
     * @return speed in meters per second.
     */
    fun computeSpeed(target: Location, lastLocation: Location?): Float = when {
        // A reported positive speed wins. Zero or missing speed falls through to an estimate, and
        // -1 means none could be derived.
        target.hasSpeed() && target.speed > 0f -> target.speed
        // Locations that are equal by equals() give 0.
        lastLocation != null && target == lastLocation -> 0f
        lastLocation != null && lastLocation.time > 0 && target.time > 0 &&
            target.time != lastLocation.time -> {
            // The time difference is taken in fractional seconds. E.g. 50 m over
            // 2,500 ms gives 50 / 2.5 = 20 m/s.
            target.distanceTo(lastLocation) / ((target.time - lastLocation.time) / 1000f)
        }
        else -> -1f
    }

    /**
     * Checks if the LatLng values are within valid ranges.
     * Valid latitude range: -90 to 90
     * Valid longitude range: -180 to 180
     *
     * @param latitude The latitude value to validate
     * @param longitude The longitude value to validate
     * @return true if both values are within their respective valid ranges
     */
    fun isValidLatLng(latitude: Double, longitude: Double): Boolean {
        // Bounds are inclusive, so exactly ±90 and ±180 are valid.
        val isLatitudeValid = !(latitude < -90.0) && !(latitude > 90.0)
        val isLongitudeValid = !(longitude < -180.0) && !(longitude > 180.0)
        return isLatitudeValid && isLongitudeValid
    }

}
