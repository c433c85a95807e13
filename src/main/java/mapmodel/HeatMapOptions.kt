package mapmodel

import geo.LatLng2

/**
 * A list of route points, filled one latitude/longitude pair at a time and handed to
 * PolylineOptions.addAll.
 */
abstract class HeatMapOptions {
    abstract val points: List<LatLng2>

    abstract fun add(latitude: Double, longitude: Double): HeatMapOptions
}
