package app.maps

import android.annotation.SuppressLint
import com.google.android.gms.maps.GoogleMap
import com.norvevik.XmsUtils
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
import maps.model.BoundsBuilder
import maps.model.HeatMapOptions
import maps.model.LatLng2
import maps.model.Marker
import maps.model.MarkerOptions2
import maps.model.Polygon2
import maps.model.PolygonOptions2
import maps.model.PolylineOptions
import mapsdk.CameraUpdates

/**
 * Every method that takes a model type accepts only the Google-backed subclass and throws
 * IllegalArgumentException for any other implementation.
 */
class GoogleMapController(private val map: GoogleMap): MapApi {

    override fun getCameraState(): GBoundsBuilder =
        GBoundsBuilder()

    override fun setTrafficEnabled(enabled: Boolean) {
        map.g().h(enabled)
    }

    override fun getUiSettings(): HeatMapOptions =
        GUiSettings()

    override fun getMapSettings() =
        GMarkerOptions()

    override fun getLocationSource(): GPolygonOptions =
        GPolygonOptions()

    /**
     * Shares map.l with refresh, which passes null to it, so calling refresh replaces the listener
     * set here.
     */
    override fun setOnLoadedListener(listener: MapApi.OnLoadedListener) {
        map.l { listener.onLoaded() }
    }

    /**
     * Lint's permission check is suppressed, so the caller must already hold location permission
     * before enabling this.
     */
    @SuppressLint("MissingPermission")
    override fun setMyLocationEnabled(enabled: Boolean) {
        map.g().a(enabled)
    }

    override fun createCameraUpdate(bounds: BoundsBuilder): LatLng2 {
        // A builder of any other type fails here before build() runs, so no camera call is made
        // with foreign bounds.
        val googleBounds = bounds.takeIf { it is GBoundsBuilder }
            ?.let { (it as GBoundsBuilder) }
            ?.build() ?: throw IllegalArgumentException("bounds ($bounds) should be instance of GLatLngBounds")
        // Returns only the centre of the built bounds; their extent is dropped.
        return XmsUtils.toCoordinates(googleBounds.center)
    }

    override fun moveCamera(latLng: LatLng2) {
        map.d(CameraUpdates.latLng(XmsUtils.toLatLng(latLng)))
    }

    override fun setMapType(bounds: BoundsBuilder, padding: Int) {
        // Same type check as createCameraUpdate; padding goes to CameraUpdates.fitBounds
        // unchanged.
        val googleBounds = bounds.takeIf { it is GBoundsBuilder }
            ?.let { (it as GBoundsBuilder) }
            ?.build() ?: throw IllegalArgumentException("bounds ($bounds) should be instance of GLatLngBounds")
        map.d(CameraUpdates.fitBounds(googleBounds, padding))
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        map.m(left, top, right, bottom)
    }

    override fun setZoomGesturesEnabled(enabled: Boolean) {
        map.g().b(enabled)
    }

    /**
     * The !! turns a null result from addMarker into a NullPointerException instead of a wrapped
     * null marker.
     */
    override fun addMarker(options: MarkerOptions2): Marker =
        options.takeIf { it is GMarkerOptions }
            ?.let { (it as GMarkerOptions) }
            ?.let { GMarker(map.addMarker(it.getOptions())!!) }
            ?: throw IllegalArgumentException("options ($options) should be instance of GMarkerOptions")

    override fun setScrollGesturesEnabled(enabled: Boolean) {
        map.g().d(enabled)
    }

    override fun setRotateGesturesEnabled(enabled: Boolean) {
        map.g().e(enabled)
    }

    override fun addPolyline(options: PolylineOptions): GPolyline =
        options.takeIf { it is GPolylineOptions }
            ?.let { (it as GPolylineOptions) }
            ?.let { GPolyline(map.addPolyline(it.getOptions())) }
            ?: throw IllegalArgumentException("options ($options) should be instance of GPolylineOptions")

    override fun stopUpdates() {
        map.n()
    }

    override fun getCameraPosition(): GCameraPosition = GCameraPosition()

    override fun refresh() {
        // Passing null to the same method setOnLoadedListener uses replaces any listener set
        // there.
        map.l(null)
    }

    override fun setPaddingArea(
        bounds: BoundsBuilder,
        width: Int,
        height: Int,
        padding: Int
    ) {
        // Unlike setMapType, the fit uses an explicit width and height area rather than the map's
        // own size.
        val googleBounds = bounds.takeIf { it is GBoundsBuilder }
            ?.let { (it as GBoundsBuilder) }
            ?.build() ?: throw IllegalArgumentException("bounds ($bounds) should be instance of GLatLngBounds")
        map.d(CameraUpdates.fitBoundsInArea(googleBounds, width, height, padding))
    }

    override fun setBuildingsEnabled(enabled: Boolean) {
        map.k(enabled)
    }

    override fun animateCamera(latLng: LatLng2, zoom: Float) {
        map.d(CameraUpdates.latLngZoom(XmsUtils.toLatLng(latLng), zoom))
    }

    override fun onRelease() {
        map.j(1)
    }

    override fun setCameraZoom(latLng: LatLng2, zoom: Float) {
        map.h(CameraUpdates.latLngZoom(XmsUtils.toLatLng(latLng), zoom))
    }

    override fun addCircle(options: PolygonOptions2): Polygon2 =
        options.takeIf { it is GPolygonOptions }
            ?.let { (it as GPolygonOptions) }
            ?.let { GPolygon(map.addPolygon(it.getOptions())) }
            ?: throw IllegalArgumentException("options ($options) should be instance of GPolygonOptions")


    override fun setMinZoom(minZoom: Float) {
        map.d(CameraUpdates.zoomTo(minZoom))
    }

    override fun getProjection(): GPolylineOptions = GPolylineOptions()

    override fun setIndoorEnabled(enabled: Boolean) {
        map.g().g(enabled)
    }

    override fun clear() {
        map.f()
    }
}
