package me.com.mitario.events.status;

/**
 * Posted when the driver's busy status changes.
 */
public class BusyStatusEvent {
}
