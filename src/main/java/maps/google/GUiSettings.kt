package maps.google

import geo.LatLng2
import mapmodel.HeatMapOptions

/** The route point list that MapApi.getUiSettings hands out for a Google map. */
class GUiSettings : HeatMapOptions() {
    override val points = ArrayList<LatLng2>()

    override fun add(latitude: Double, longitude: Double): GUiSettings = apply {
        points.add(LatLng2(latitude, longitude))
    }
}
