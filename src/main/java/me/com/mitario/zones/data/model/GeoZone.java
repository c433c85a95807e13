package me.com.mitario.zones.data.model;

import java.util.List;

/**
 * One surge zone of the lobby map: its geohash cells, its colour (#RRGGBBAA, may be empty) and its
 * whole-number multiplier.
 */
public class GeoZone {

    private List<String> geohashes;

    private String color;

    private int multiplier;

    public List<String> getGeohashes() {
        return geohashes;
    }

    public String getColor() {
        return color;
    }

    public int getMultiplier() {
        return multiplier;
    }
}
