package mapmodel

/** How a line is to be drawn; MapApi.getProjection hands out a fresh one. */
abstract class PolylineOptions {
    abstract fun width(width: Float): PolylineOptions

    abstract fun addAll(points: HeatMapOptions): PolylineOptions

    abstract fun geodesic(geodesic: Boolean): PolylineOptions

    abstract fun color(color: Int): PolylineOptions
}
