package geo.maps.api;

/**
 * Receives the delivery map's controller once the map is ready.
 */
public interface MapReadyCallback {
    void onMapReady(MapController controller);
}
