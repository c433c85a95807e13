package me.com.mitario.events.lobby;

/**
 * Posted when the driver's area zones change, so the lobby redraws them.
 */
public class AddZoneEvent {
}
