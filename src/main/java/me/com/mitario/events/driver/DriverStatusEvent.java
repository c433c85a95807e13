package me.com.mitario.events.driver;

/**
 * Posted when the driver's status changes.
 */
public class DriverStatusEvent {
}
