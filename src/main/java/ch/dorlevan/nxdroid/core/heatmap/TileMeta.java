package ch.dorlevan.nxdroid.core.heatmap;

/**
 * What a tile set covers: this device's measurements or all devices'.
 */
public interface TileMeta {
}
