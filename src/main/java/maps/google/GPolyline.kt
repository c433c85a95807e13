package maps.google

import mapmodel.Polyline

/** Wraps a line that GoogleMap.addPolyline returned. */
class GPolyline(private val polyline: com.google.android.gms.maps.model.Polyline) : Polyline() {
    override fun remove() = polyline.remove()
}
