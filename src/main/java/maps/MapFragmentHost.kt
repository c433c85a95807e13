/*
 * Hides which map Fragment is on screen behind one interface. create picks the implementation:
 * GoogleMapFragment when XmsUtils reports Play Services available, and a plain MapFragment
 * otherwise. fromFragment wraps an existing SupportMapFragment only.
 */
package maps

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.norvevik.XmsUtils
import com.google.android.gms.maps.SupportMapFragment
import app.maps.GoogleMapFragment

interface MapFragmentHost {

    val fragment: Fragment

    fun getMapAsync(callback: OnMapReadyCallback)

    companion object {
        // Returns null for a null fragment or for one that is not a SupportMapFragment.
        fun fromFragment(fragment: Fragment?): MapFragmentHost? {
            return if (fragment != null && fragment is SupportMapFragment) {
                GoogleMapFragment.fromFragment(fragment)
            } else {
                null
            }
        }

        fun create(
            context: Context,
            latitude: Double,
            longitude: Double,
            zoom: Float,
            mapStyling: Boolean,
        ): MapFragmentHost {
            return when {
                // The latitude, longitude, zoom and mapStyling arguments reach only this branch,
                // and the fallback ignores them.
                XmsUtils.isPlayServicesAvailable(context) -> {
                    GoogleMapFragment.create(LatLng(latitude, longitude), zoom, mapStyling)
                }

                else -> {
                    MapFragment()
                }
            }
        }
    }
}
