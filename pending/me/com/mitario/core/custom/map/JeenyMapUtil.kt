/*
 * Handles Google Maps camera moves and car markers for a position stored in PreferenceStore.
 * getCurrentLocation feeds animateToCurrentLocation, and the metres from distanceBetween feed
 * animateCameraIfMoved, which animates only at a 100 threshold or more. Animations run for 400 ms
 * and wrap the caller's lambda in CameraCancelCallback, whose two overrides both invoke that
 * lambda.
 */
package me.com.mitario.core.custom.map

import android.app.Application
import android.location.Location

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import me.com.mitario.R
import me.com.mitario.utils.PreferenceStore

import tb.b_2

import vb.c_2
import vb.d_2

class JeenyMapUtil(
        private val application: Application,
        private val sharedPrefs: PreferenceStore
) {

    fun animateToCurrentLocation(googleMap: GoogleMap) {
        val latLng = getCurrentLocation()
        // 12f matches the zoom that moveCameraToLocation passes to CameraPosition.fromLatLngZoom;
        // 400 is the duration in milliseconds, and the null callback means completion is not
        // reported.
        val update = b_2.e(latLng, 12f)
        googleMap.animateCamera(update, 400, null)
    }

    fun animateCameraToLocation(googleMap: GoogleMap, latLng: LatLng, cancellable: () -> Unit = {}) {
        googleMap.animateCamera(b_2.b(latLng), 400, CameraCancelCallback(cancellable))
    }

    fun addCarMarker(googleMap: GoogleMap, lat: Double, lng: Double): d_2 {

        // The !! turns a null from addMarker into a NullPointerException, so callers always
        // receive a marker.
        return googleMap.addMarker(
                MarkerOptions().position(LatLng(lat, lng))
                        .j0(c_2.b(R.drawable.icon_car_driver))
        )!!
    }

    fun getCurrentLocation(): LatLng {
        // If nothing was stored, the 0.0 defaults give (0, 0); the cast throws if the stored value
        // is not a Double.
        val lat = sharedPrefs["CURRENT_LAT", 0.0] as Double
        val lng = sharedPrefs["CURRENT_LNG", 0.0] as Double

        return LatLng(lat, lng)
    }

    fun distanceBetween(oldLatLng: LatLng, newLatLng: LatLng): Float {
        val oldLocation = Location("OldLocation")
        oldLocation.latitude = oldLatLng.latitude
        oldLocation.longitude = oldLatLng.longitude

        val newLocation = Location("NewLocation")
        newLocation.latitude = newLatLng.latitude
        newLocation.longitude = newLatLng.longitude

        // distanceTo returns metres, and the provider names are only labels; points 0.001° of
        // latitude apart give about 111.
        return oldLocation.distanceTo(newLocation)
    }

    fun animateCameraIfMoved(googleMap: GoogleMap, distance: Float, newLatLng: LatLng, callback: () -> Unit) {
        // Smaller moves skip both the animation and the callback; with metres from
        // distanceBetween, 99.9 skips and 100.0 animates.
        if (distance >= 100) {
            animateCameraToLocation(googleMap, newLatLng, callback)
        }
    }

    // Intentionally does nothing.
    fun animateCameraNoOp(googleMap: GoogleMap, latLng: LatLng, cancellable: () -> Unit) {
    }


    fun moveCameraToLocation(googleMap: GoogleMap, latLng: LatLng) {
        val cameraPosition = CameraPosition.fromLatLngZoom(latLng, 12f)
        googleMap.h(b_2.a(cameraPosition))
    }


    fun configureMapControls(googleMap: GoogleMap) {
        val uiSettings = googleMap.g()
        uiSettings.a(false)
        uiSettings.c(false)
        uiSettings.d(true)
        uiSettings.f(false)
    }

    class CameraCancelCallback(private val cancellable: () -> Unit): GoogleMap.CancelableCallback {
        override fun a() = cancellable()
        override fun b() = cancellable()
    }
}
