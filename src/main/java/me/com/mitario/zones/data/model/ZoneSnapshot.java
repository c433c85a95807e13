package me.com.mitario.zones.data.model;

import java.util.List;

/**
 * The surge zones around the driver's geohash, with the server's switch for the multiplier
 * labels.
 */
public class ZoneSnapshot {

    private List<GeoZone> zones;

    private boolean labelEnabled;

    public List<GeoZone> getZones() {
        return zones;
    }

    public boolean isLabelEnabled() {
        return labelEnabled;
    }
}
