package me.com.mitario.events.lobby;

/**
 * Posted when the device's connectivity changes.
 */
public class ConnectivityChangeEvent {
}
