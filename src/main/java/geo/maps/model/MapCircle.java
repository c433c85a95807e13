package geo.maps.model;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;

/**
 * A circle on the map (the location accuracy), on the Play services circle.
 */
public class MapCircle {

    private final Circle circle;

    public MapCircle(Circle circle) {
        this.circle = circle;
    }

    public void setRadius(double radius) {
        circle.setRadius(radius);
    }

    public void setCenter(LatLng center) {
        circle.setCenter(center);
    }

    public void remove() {
        circle.remove();
    }
}
