package me.com.mitario.delivery.events;

import me.com.mitario.delivery.models.OrderDeliveryOffer;

/**
 * Posted when a delivery offer is shown to the driver.
 */
public class OrderDeliveryOfferEvent {

    public final OrderDeliveryOffer offer;

    public OrderDeliveryOfferEvent(OrderDeliveryOffer offer) {
        this.offer = offer;
    }
}
