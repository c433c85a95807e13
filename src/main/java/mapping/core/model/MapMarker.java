package mapping.core.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * A marker on the ride map, on the Play services marker.
 */
public class MapMarker {

    private final Marker marker;

    public MapMarker(Marker marker) {
        this.marker = marker;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public void setPosition(LatLng position) {
        marker.setPosition(position);
    }

    public void remove() {
        marker.remove();
    }
}
