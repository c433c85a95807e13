package me.com.mitario.delivery.events;

/**
 * Posted when the delivery route must be requested again.
 */
public class DirectionRequestEvent {
}
