package geo.maps.view;

/**
 * Receives the lobby map's controller once the map is ready.
 */
public interface MapReadyCallback {
    void onMapReady(MapController controller);
}
