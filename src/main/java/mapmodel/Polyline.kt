package mapmodel

/** A line on the map, as MapApi.addPolyline returns it. */
abstract class Polyline {
    abstract fun remove()
}
