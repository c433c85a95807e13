package me.com.mitario.events.driver;

/**
 * Posted when the server reports no active ride.
 */
public class NoActiveRideEvent {
}
