package me.com.mitario.events.driver;

/**
 * Posted when the stored driver was updated.
 */
public class DriverUpdateEvent {
}
