package maps.google

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import geo.LatLng2
import mapmodel.MarkerOptions2

/** Marker options backed by the Google MarkerOptions. */
class GMarkerOptions : MarkerOptions2() {
    private val options = MarkerOptions()

    fun getOptions(): MarkerOptions = options

    override fun position(position: LatLng2): GMarkerOptions = apply {
        options.position(LatLng(position.latitude, position.longitude))
    }

    override fun icon(icon: Bitmap): GMarkerOptions = apply {
        options.icon(BitmapDescriptorFactory.fromBitmap(icon))
    }
}
