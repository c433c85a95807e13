package me.com.mitario.events.ride;

import me.com.mitario.models.Ride;

/**
 * Posted when the trip of a ride started.
 */
public class RideStartedEvent {

    public final Ride ride;

    public RideStartedEvent(Ride ride) {
        this.ride = ride;
    }
}
