package me.com.mitario.events.offer;

/**
 * Posted when a ride offer timed out.
 */
public class OfferTimeoutEvent {
}
