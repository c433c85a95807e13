package mapmodel

import geo.LatLng2

/** How a polygon is to be drawn; MapApi.getLocationSource hands out a fresh one. */
abstract class PolygonOptions {
    abstract fun geodesic(geodesic: Boolean): PolygonOptions

    abstract fun add(point: LatLng2): PolygonOptions

    abstract fun strokeWidth(width: Float): PolygonOptions

    abstract fun fillColor(color: Int): PolygonOptions
}
