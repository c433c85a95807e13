package mapping.core.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.norvevik.XmsUtils;

import app.maps.GoogleMapFragment;

/**
 * Makes the ride map fragment the way MapFragmentHost does: a Play services map when the
 * services are there, else a plain fragment.
 */
public final class MapFactory {

    private MapFactory() {
    }

    public static MapFragmentHolder create(Context context, LatLng center, float zoom, boolean zoomControls) {
        if (!XmsUtils.isPlayServicesAvailable(context)) {
            return new MapFragmentHolder(new maps.MapFragment());
        }
        return new MapFragmentHolder(
                GoogleMapFragment.MapFragmentFactory.create(center, zoom, zoomControls, false).getFragment());
    }
}
