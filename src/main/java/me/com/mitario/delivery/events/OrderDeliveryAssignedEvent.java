package me.com.mitario.delivery.events;

/**
 * The delivery screen's state while an order is assigned.
 */
public class OrderDeliveryAssignedEvent {
}
