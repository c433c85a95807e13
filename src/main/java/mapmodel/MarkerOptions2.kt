package mapmodel

import android.graphics.Bitmap
import geo.LatLng2

/** How a marker is to be drawn; MapApi.getMapSettings hands out a fresh one. */
abstract class MarkerOptions2 {
    abstract fun position(position: LatLng2): MarkerOptions2

    abstract fun icon(icon: Bitmap): MarkerOptions2
}
