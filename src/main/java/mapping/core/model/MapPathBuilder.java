package mapping.core.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Collects the points a camera fit or a centre is worked out from.
 */
public class MapPathBuilder {

    private final LatLngBounds.Builder builder = new LatLngBounds.Builder();

    public MapPathBuilder include(LatLng point) {
        builder.include(point);
        return this;
    }

    /** Throws IllegalStateException when no point was included. */
    public LatLngBounds build() {
        return builder.build();
    }
}
