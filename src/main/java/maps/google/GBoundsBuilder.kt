package maps.google

import com.google.android.gms.maps.model.LatLngBounds
import geo.LatLng2
import mapmodel.BoundsBuilder

/** Bounds builder backed by the Google LatLngBounds.Builder. */
class GBoundsBuilder : BoundsBuilder() {
    private val builder = LatLngBounds.Builder()

    override fun include(point: LatLng2): GBoundsBuilder = apply {
        builder.include(com.google.android.gms.maps.model.LatLng(point.latitude, point.longitude))
    }

    /** Throws IllegalStateException when no point was included. */
    fun build(): LatLngBounds = builder.build()
}
