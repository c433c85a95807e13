package ch.dorlevan.nxdroid.core.heatmap;

import com.google.android.gms.maps.model.Tile;

/**
 * Where the heat map tiles of one network come from.
 */
public interface TileSource {
    Tile getTile(int x, int y, int zoom);
}
