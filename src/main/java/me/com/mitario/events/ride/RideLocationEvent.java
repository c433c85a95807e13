package me.com.mitario.events.ride;

import com.google.android.gms.maps.model.LatLng;

/**
 * Carries the ride's pickup and destination positions; either may be null.
 */
public class RideLocationEvent {

    public final LatLng clientLatLng;
    public final LatLng destinationLatLng;

    public RideLocationEvent(LatLng clientLatLng, LatLng destinationLatLng) {
        this.clientLatLng = clientLatLng;
        this.destinationLatLng = destinationLatLng;
    }

    public LatLng getClientLatLng() {
        return clientLatLng;
    }

    public LatLng getDestinationLatLng() {
        return destinationLatLng;
    }
}
