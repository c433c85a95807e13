package geo.maps.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * A marker the older map screens placed, on the Play services marker.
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

    public void setAnchor(float u, float v) {
        marker.setAnchor(u, v);
    }

    public void setRotation(float rotation) {
        marker.setRotation(rotation);
    }

    public void remove() {
        marker.remove();
    }
}
