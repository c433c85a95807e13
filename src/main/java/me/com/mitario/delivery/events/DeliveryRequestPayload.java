package me.com.mitario.delivery.events;

/**
 * Posted when a delivery request arrived, so the lobby looks for offers.
 */
public class DeliveryRequestPayload {
}
