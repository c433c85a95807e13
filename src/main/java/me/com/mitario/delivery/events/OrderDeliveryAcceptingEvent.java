package me.com.mitario.delivery.events;

import me.com.mitario.delivery.models.OrderDeliveryOffer;

/**
 * Posted while the driver's bid on a delivery offer is being sent.
 */
public class OrderDeliveryAcceptingEvent {

    public final OrderDeliveryOffer offer;

    public OrderDeliveryAcceptingEvent(OrderDeliveryOffer offer) {
        this.offer = offer;
    }
}
