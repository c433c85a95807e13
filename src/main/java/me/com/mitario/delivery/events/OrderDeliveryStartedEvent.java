package me.com.mitario.delivery.events;

/**
 * The delivery screen's state once the order was picked up.
 */
public class OrderDeliveryStartedEvent {
}
