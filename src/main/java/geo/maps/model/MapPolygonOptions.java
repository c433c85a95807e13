package geo.maps.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

/**
 * How a zone cell is drawn, on the Play services polygon options.
 */
public class MapPolygonOptions {

    private final PolygonOptions options = new PolygonOptions();

    public MapPolygonOptions geodesic(boolean geodesic) {
        options.geodesic(geodesic);
        return this;
    }

    public MapPolygonOptions add(LatLng point) {
        options.add(point);
        return this;
    }

    public MapPolygonOptions strokeWidth(float width) {
        options.strokeWidth(width);
        return this;
    }

    public MapPolygonOptions fillColor(int color) {
        options.fillColor(color);
        return this;
    }

    public PolygonOptions getOptions() {
        return options;
    }
}
