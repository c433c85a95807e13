package geo.maps.view;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;

import me.com.mitario.utils.MapUtils;

/**
 * The fragment that shows the lobby map. Only a Play services map fragment delivers a controller;
 * the plain fragment used without Play services never calls back.
 */
public class MapFragmentHolder {

    private final Fragment fragment;

    public MapFragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void getMapAsync(MapReadyCallback callback) {
        if (fragment instanceof SupportMapFragment) {
            ((SupportMapFragment) fragment).getMapAsync(
                    googleMap -> callback.onMapReady(new MapController(MapUtils.INSTANCE.applyMapSettings(googleMap))));
        }
    }
}
