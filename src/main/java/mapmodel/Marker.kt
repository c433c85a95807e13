package mapmodel

import geo.LatLng2

/** A marker on the map, as MapApi.addMarker returns it. */
abstract class Marker {
    abstract var position: LatLng2

    abstract fun remove()
}
