package geo.maps.api;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.norvevik.XmsUtils;

import app.maps.GoogleMapFragment;

/**
 * Makes the delivery map fragment the way MapFragmentHost does: a Play services map when the
 * services are there, else a plain fragment.
 */
public final class MapFactory {

    private MapFactory() {
    }

    /** Null for a null fragment or one that is not a Play services map fragment. */
    public static MapFragmentHolder fromFragment(Fragment fragment) {
        return fragment instanceof SupportMapFragment ? new MapFragmentHolder(fragment) : null;
    }

    public static MapFragmentHolder create(Context context, LatLng center, float zoom, boolean zoomControls) {
        if (!XmsUtils.isPlayServicesAvailable(context)) {
            return new MapFragmentHolder(new maps.MapFragment());
        }
        return new MapFragmentHolder(
                GoogleMapFragment.MapFragmentFactory.create(center, zoom, zoomControls, false).getFragment());
    }
}
