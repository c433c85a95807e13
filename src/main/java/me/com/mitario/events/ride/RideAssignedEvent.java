package me.com.mitario.events.ride;

/**
 * The ride screen's state while a ride is assigned.
 */
public class RideAssignedEvent {
}
