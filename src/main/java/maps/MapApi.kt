/*
 * Declares the operations one map implementation offers to the app. Getters hand back option,
 * builder and settings objects, and the setters switch map features, padding, zoom limits and
 * gestures on or off. The add methods create shapes and return a handle for each. Camera calls
 * take a LatLng2 or a BoundsBuilder. Callers register an OnLoadedListener to hear when loading
 * ends, and onRelease is the teardown hook.
 */
package maps

import geo.LatLng2
import mapmodel.BoundsBuilder
import mapmodel.CameraUpdate
import mapmodel.HeatMapOptions
import mapmodel.Marker
import mapmodel.MarkerOptions2
import mapmodel.Polygon
import mapmodel.PolygonOptions
import mapmodel.Polyline
import mapmodel.PolylineOptions

interface MapApi {

    fun getCameraPosition(): CameraUpdate

    fun getMapSettings(): MarkerOptions2

    fun getProjection(): PolylineOptions

    fun getLocationSource(): PolygonOptions

    fun getUiSettings(): HeatMapOptions

    /**
     * A fresh, empty bounds builder on each call.
     */
    fun getCameraState(): BoundsBuilder

    fun setIndoorEnabled(enabled: Boolean)

    fun setMyLocationEnabled(enabled: Boolean)

    fun setBuildingsEnabled(enabled: Boolean)

    fun setTrafficEnabled(enabled: Boolean)

    fun refresh()

    fun stopUpdates()

    fun setMapType(bounds: BoundsBuilder, width: Int)

    fun setPadding(top: Int, start: Int, end: Int, bottom: Int)

    fun setPaddingArea(bounds: BoundsBuilder, width: Int, height: Int, padding: Int)

    fun setMinZoom(min: Float)

    fun animateCamera(latLng: LatLng2, zoom: Float)

    fun moveCamera(latLng: LatLng2)

    fun setCameraZoom(latLng: LatLng2, zoom: Float)

    /**
     * Turns a filled BoundsBuilder into a single LatLng2.
     */
    fun createCameraUpdate(bounds: BoundsBuilder): LatLng2

    /**
     * Each add call returns a handle to the created shape.
     */
    fun addMarker(markerOptions: MarkerOptions2): Marker

    fun addCircle(circleOptions: PolygonOptions): Polygon

    fun addPolyline(polylineOptions: PolylineOptions): Polyline

    fun clear()

    fun setOnLoadedListener(func: OnLoadedListener)

    fun onRelease()

    /**
     * This is a plain Kotlin interface, not a fun interface, so Kotlin callers must pass an object
     * expression rather than a lambda.
     */
    interface OnLoadedListener {
        fun onLoaded()
    }

    fun setScrollGesturesEnabled(enabled: Boolean)
    fun setZoomGesturesEnabled(enabled: Boolean)
    fun setRotateGesturesEnabled(enabled: Boolean)
}
