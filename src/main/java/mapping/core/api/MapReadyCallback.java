package mapping.core.api;

/**
 * Receives the ride map's controller once the map is ready.
 */
public interface MapReadyCallback {
    void onMapReady(MapController controller);
}
