package maps.google

import com.google.android.gms.maps.model.LatLng
import geo.LatLng2
import mapmodel.PolygonOptions

/** Polygon options backed by the Google PolygonOptions. */
class GPolygonOptions : PolygonOptions() {
    private val options = com.google.android.gms.maps.model.PolygonOptions()

    fun getOptions(): com.google.android.gms.maps.model.PolygonOptions = options

    override fun geodesic(geodesic: Boolean): GPolygonOptions = apply { options.geodesic(geodesic) }

    override fun add(point: LatLng2): GPolygonOptions = apply {
        options.add(LatLng(point.latitude, point.longitude))
    }

    override fun strokeWidth(width: Float): GPolygonOptions = apply { options.strokeWidth(width) }

    override fun fillColor(color: Int): GPolygonOptions = apply { options.fillColor(color) }
}
