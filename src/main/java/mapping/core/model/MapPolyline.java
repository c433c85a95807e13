package mapping.core.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

/**
 * A route line on the map, on the Play services polyline.
 */
public class MapPolyline {

    private final Polyline polyline;

    public MapPolyline(Polyline polyline) {
        this.polyline = polyline;
    }

    public void setPoints(List<LatLng> points) {
        polyline.setPoints(points);
    }
}
