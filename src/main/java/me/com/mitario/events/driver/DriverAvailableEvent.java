package me.com.mitario.events.driver;

/**
 * Posted when the driver becomes available.
 */
public class DriverAvailableEvent {
}
