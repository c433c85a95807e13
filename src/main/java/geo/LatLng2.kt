package geo

/**
 * A map-independent latitude/longitude point, as the map layer and the geohash helpers hand it around.
 */
data class LatLng2(val latitude: Double, val longitude: Double)
