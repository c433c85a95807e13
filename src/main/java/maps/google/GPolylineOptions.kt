package maps.google

import com.google.android.gms.maps.model.LatLng
import mapmodel.HeatMapOptions
import mapmodel.PolylineOptions

/** Line options backed by the Google PolylineOptions. */
class GPolylineOptions : PolylineOptions() {
    private val options = com.google.android.gms.maps.model.PolylineOptions()

    fun getOptions(): com.google.android.gms.maps.model.PolylineOptions = options

    override fun width(width: Float): GPolylineOptions = apply { options.width(width) }

    override fun addAll(points: HeatMapOptions): GPolylineOptions = apply {
        options.addAll(points.points.map { LatLng(it.latitude, it.longitude) })
    }

    override fun geodesic(geodesic: Boolean): GPolylineOptions = apply { options.geodesic(geodesic) }

    override fun color(color: Int): GPolylineOptions = apply { options.color(color) }
}
