package me.com.mitario.location;

import android.location.Location;

/**
 * Posted on the EventBus by the location tracking service with each accepted fix.
 */
public class LocationUpdateEvent {

    private final Location location;

    public LocationUpdateEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
