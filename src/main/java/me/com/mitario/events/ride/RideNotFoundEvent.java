package me.com.mitario.events.ride;

/**
 * Posted when the current ride no longer exists on the server.
 */
public class RideNotFoundEvent {
}
