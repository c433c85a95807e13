package maps.google

import com.google.android.gms.maps.model.LatLng
import geo.LatLng2
import mapmodel.Marker

/** Wraps a marker that GoogleMap.addMarker returned. */
class GMarker(private val marker: com.google.android.gms.maps.model.Marker) : Marker() {
    override var position: LatLng2
        get() = marker.position.let { LatLng2(it.latitude, it.longitude) }
        set(value) {
            marker.position = LatLng(value.latitude, value.longitude)
        }

    override fun remove() = marker.remove()
}
