package me.com.mitario.events.status;

/**
 * Posted when the ride status must be read again.
 */
public class RideStatusEvent {
}
