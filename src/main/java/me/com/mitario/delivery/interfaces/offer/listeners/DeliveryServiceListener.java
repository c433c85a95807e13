package me.com.mitario.delivery.interfaces.offer.listeners;

import java.util.List;

import me.com.mitario.delivery.models.OrderDeliveryOffer;

/**
 * Told by the delivery offer service when its offers change.
 */
public interface DeliveryServiceListener {

    void onOffersChanged(List<OrderDeliveryOffer> offers);
}
