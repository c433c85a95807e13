package me.com.mitario.events.ride;

/**
 * Posted when the driver goes back to waiting for a ride.
 */
public class WaitingRideEvent {
}
