package ch.dorlevan.nxdroid.core.heatmap.tiles.local;

import ch.dorlevan.nxdroid.core.heatmap.TileSource;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

/**
 * Tiles of this device's own measurements. The background service keeps no measurements
 * yet, so there is no tile to draw.
 */
public class LocalTileSource implements TileSource {

    private final int network;

    public LocalTileSource(int network) {
        this.network = network;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        return TileProvider.NO_TILE;
    }
}
