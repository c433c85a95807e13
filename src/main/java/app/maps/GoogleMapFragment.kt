/*
 * Wraps a SupportMapFragment as a MapFragmentHost, built either from options or from an existing
 * fragment. getMapAsync waits for the SDK's map, passes it through MapUtils.applyMapSettings and
 * gives the callback a GoogleMapController over the result.
 */
package app.maps

import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import maps.MapFragmentHost
import maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment as MapSdkFragment
import me.com.mitario.utils.MapUtils

class GoogleMapFragment private constructor(override val fragment: MapSdkFragment) : MapFragmentHost {

    override fun getMapAsync(callback: OnMapReadyCallback) {
        fragment.getMapAsync { callback.onMapReady(GoogleMapController(MapUtils.applyMapSettings(it))) }
    }


    companion object MapFragmentFactory {
        fun create(initialCamera: LatLng?,
                   initialCameraZoom: Float,
                   zoomControlsEnabled: Boolean,
                   enableCompass: Boolean = false
        ) = GoogleMapOptions()
            .apply {
                // With a null initialCamera no start position is set and initialCameraZoom goes
                // unused; otherwise the camera starts there with tilt and bearing 0.
                initialCamera?.apply {
                    camera(CameraPosition(this, initialCameraZoom, 0f, 0f))
                }
                compassEnabled(enableCompass)
                zoomControlsEnabled(zoomControlsEnabled)
                // The map toolbar is always off, whatever the arguments.
                mapToolbarEnabled(false)
            }.let { GoogleMapFragment(MapSdkFragment.newInstance(it)) }

        fun fromFragment(fragment: MapSdkFragment) = GoogleMapFragment(fragment)
    }
}
