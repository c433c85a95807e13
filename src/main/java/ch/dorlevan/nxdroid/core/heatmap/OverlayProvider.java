package ch.dorlevan.nxdroid.core.heatmap;

/**
 * Makes the tile source and description of an overlay type.
 */
public interface OverlayProvider {
    TileSource createTileSource();

    TileMeta createTileMeta();
}
