package ch.dorlevan.nxdroid.lib.events.listener;

/**
 * Hears that the heat map of a network has new tiles.
 */
public interface HeatMapListener {
    void onHeatMapUpdated(int network);
}
