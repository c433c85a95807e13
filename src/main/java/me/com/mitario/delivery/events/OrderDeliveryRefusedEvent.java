package me.com.mitario.delivery.events;

/**
 * Posted when the driver refused a delivery offer.
 */
public class OrderDeliveryRefusedEvent {
}
