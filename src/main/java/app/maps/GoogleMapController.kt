/*
 * Adapts a Google Maps SDK GoogleMap to the MapApi interface by forwarding calls to the wrapped
 * map. Bounds and shape options arrive as abstract mapmodel types. They are downcast to their
 * maps.google implementations before being built and handed to the SDK, and any other type raises
 * IllegalArgumentException. Added markers, polylines and polygons come back wrapped in GMarker,
 * GPolyline and GPolygon. Camera changes use the animated SDK call, except setCameraZoom, which
 * jumps at once.
 */
package app.maps

import android.annotation.SuppressLint
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory as CameraUpdates
import com.norvevik.XmsUtils.toCoordinates
import com.norvevik.XmsUtils.toLatLng
import geo.LatLng2
import maps.MapApi
import maps.google.GBoundsBuilder
import maps.google.GCameraPosition
import maps.google.GMarker
import maps.google.GMarkerOptions
import maps.google.GPolygon
import maps.google.GPolygonOptions
import maps.google.GPolyline
import maps.google.GPolylineOptions
import maps.google.GUiSettings
import mapmodel.BoundsBuilder
import mapmodel.HeatMapOptions
import mapmodel.Marker
import mapmodel.MarkerOptions2
import mapmodel.Polygon as Polygon2
import mapmodel.PolygonOptions as PolygonOptions2
import mapmodel.PolylineOptions

class GoogleMapController(private val map: GoogleMap): MapApi {

    /**
     * Returns a new GBoundsBuilder on every call, built without the map, so the map's camera is
     * not read here; the other no-argument getters below work the same way with their own types.
     */
    override fun getCameraState(): GBoundsBuilder =
        GBoundsBuilder()

    override fun setTrafficEnabled(enabled: Boolean) {
        map.isTrafficEnabled = enabled
    }

    override fun getUiSettings(): HeatMapOptions =
        GUiSettings()

    override fun getMapSettings() =
        GMarkerOptions()

    override fun getLocationSource(): GPolygonOptions =
        GPolygonOptions()

    /**
     * Shares setOnMapLoadedCallback with refresh, which passes null to it, so calling refresh replaces the listener
     * set here.
     */
    override fun setOnLoadedListener(listener: MapApi.OnLoadedListener) {
        // The SDK holds one loaded callback at a time, so calling this again replaces the previous
        // listener.
        map.setOnMapLoadedCallback { listener.onLoaded() }
    }

    /**
     * The lint permission check is suppressed, so callers must already hold a location permission;
     * otherwise the SDK throws SecurityException when enabling.
     */
    @SuppressLint("MissingPermission")
    override fun setMyLocationEnabled(enabled: Boolean) {
        map.isMyLocationEnabled = enabled
    }

    /**
     * Builds the bounds and returns their center as LatLng2 without moving the camera; bounds from
     * (0, 0) to (10, 20) give (5, 10).
     */
    override fun createCameraUpdate(bounds: BoundsBuilder): LatLng2 {
        val googleBounds = bounds.takeIf { it is GBoundsBuilder }
            ?.let { (it as GBoundsBuilder) }
            ?.build() ?: throw IllegalArgumentException("bounds ($bounds) should be instance of GLatLngBounds")
        return googleBounds.center.toCoordinates()
    }

    override fun moveCamera(latLng: LatLng2) {
        // newLatLng changes only the target, so the current zoom is kept.
        map.animateCamera(CameraUpdates.newLatLng(latLng.toLatLng()))
    }

    override fun setMapType(bounds: BoundsBuilder, padding: Int) {
        val googleBounds = bounds.takeIf { it is GBoundsBuilder }
            ?.let { (it as GBoundsBuilder) }
            ?.build() ?: throw IllegalArgumentException("bounds ($bounds) should be instance of GLatLngBounds")
        // This form of newLatLngBounds needs the map view to have been laid out, or the SDK throws
        // IllegalStateException; padding is in pixels on every side.
        map.animateCamera(CameraUpdates.newLatLngBounds(googleBounds, padding))
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        map.setPadding(left, top, right, bottom)
    }

    override fun setZoomGesturesEnabled(enabled: Boolean) {
        map.uiSettings.isZoomGesturesEnabled = enabled
    }

    /**
     * The SDK declares addMarker's result nullable, and the !! turns a null result into a
     * NullPointerException rather than the IllegalArgumentException below.
     */
    override fun addMarker(options: MarkerOptions2): Marker =
        options.takeIf { it is GMarkerOptions }
            ?.let { (it as GMarkerOptions) }
            ?.let { GMarker(map.addMarker(it.getOptions())!!) }
            ?: throw IllegalArgumentException("options ($options) should be instance of GMarkerOptions")

    override fun setScrollGesturesEnabled(enabled: Boolean) {
        map.uiSettings.isScrollGesturesEnabled = enabled
    }

    override fun setRotateGesturesEnabled(enabled: Boolean) {
        map.uiSettings.isRotateGesturesEnabled = enabled
    }

    override fun addPolyline(options: PolylineOptions): GPolyline =
        options.takeIf { it is GPolylineOptions }
            ?.let { (it as GPolylineOptions) }
            ?.let { GPolyline(map.addPolyline(it.getOptions())) }
            ?: throw IllegalArgumentException("options ($options) should be instance of GPolylineOptions")

    override fun stopUpdates() {
        // Stops any camera animation in progress, leaving the camera where it was when stopped.
        map.stopAnimation()
    }

    override fun getCameraPosition(): GCameraPosition = GCameraPosition()

    override fun refresh() {
        map.setOnMapLoadedCallback(null)
    }

    override fun setPaddingArea(
        bounds: BoundsBuilder,
        width: Int,
        height: Int,
        padding: Int
    ) {
        val googleBounds = bounds.takeIf { it is GBoundsBuilder }
            ?.let { (it as GBoundsBuilder) }
            ?.build() ?: throw IllegalArgumentException("bounds ($bounds) should be instance of GLatLngBounds")
        // Passing the width and height explicitly lets the bounds be fitted before the map has
        // been laid out, unlike setMapType.
        map.animateCamera(CameraUpdates.newLatLngBounds(googleBounds, width, height, padding))
    }

    override fun setBuildingsEnabled(enabled: Boolean) {
        map.isBuildingsEnabled = enabled
    }

    override fun animateCamera(latLng: LatLng2, zoom: Float) {
        map.animateCamera(CameraUpdates.newLatLngZoom(latLng.toLatLng(), zoom))
    }

    override fun onRelease() {
        // Switches back to the normal map style; objects already added stay on the map.
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
    }

    override fun setCameraZoom(latLng: LatLng2, zoom: Float) {
        // Unlike animateCamera, this jumps straight to the target and zoom with no animation.
        map.moveCamera(CameraUpdates.newLatLngZoom(latLng.toLatLng(), zoom))
    }

    override fun addCircle(options: PolygonOptions2): Polygon2 =
        options.takeIf { it is GPolygonOptions }
            ?.let { (it as GPolygonOptions) }
            ?.let { GPolygon(map.addPolygon(it.getOptions())) }
            ?: throw IllegalArgumentException("options ($options) should be instance of GPolygonOptions")


    override fun setMinZoom(minZoom: Float) {
        // Animates to the given zoom level around the current target.
        map.animateCamera(CameraUpdates.zoomTo(minZoom))
    }

    override fun getProjection(): GPolylineOptions = GPolylineOptions()

    override fun setIndoorEnabled(enabled: Boolean) {
        map.isIndoorEnabled = enabled
    }

    override fun clear() {
        // Removes every marker, polyline and polygon from the map, so wrappers returned by the add
        // methods then point at removed objects.
        map.clear()
    }
}
