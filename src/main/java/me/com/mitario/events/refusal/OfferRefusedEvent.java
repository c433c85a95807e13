package me.com.mitario.events.refusal;

/**
 * Posted when the driver refused a ride offer.
 */
public class OfferRefusedEvent {
}
