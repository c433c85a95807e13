package geo.maps.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of a route line, filled before the line is drawn.
 */
public class MapPolylineOptions {

    private final List<LatLng> points = new ArrayList<>();

    public MapPolylineOptions addAll(List<LatLng> newPoints) {
        points.addAll(newPoints);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
