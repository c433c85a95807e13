package me.com.mitario.delivery.events;

import me.com.mitario.delivery.models.OrderDelivery;

/**
 * Carries the current delivery order after a change.
 */
public class DeliveryUpdatedEvent {

    public final OrderDelivery delivery;

    public DeliveryUpdatedEvent(OrderDelivery delivery) {
        this.delivery = delivery;
    }
}
