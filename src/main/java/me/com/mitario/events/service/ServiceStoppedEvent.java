package me.com.mitario.events.service;

/**
 * Posted when the driver services stopped.
 */
public class ServiceStoppedEvent {
}
