package me.com.mitario.events.ride;

/**
 * Posted when the current ride must be checked against the server.
 */
public class RideSanityCheckEvent {
}
