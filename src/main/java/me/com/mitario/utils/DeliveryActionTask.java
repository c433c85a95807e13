package me.com.mitario.utils;

import me.com.mitario.delivery.services.OrderDeliveryOfferService;
import me.com.mitario.services.RideOfferService;

/**
 * The repeated action of an open offer: the offer's heads-up notification is posted again, so the
 * driver is alerted once more.
 */
public class DeliveryActionTask implements Runnable {

    private final Runnable action;

    public DeliveryActionTask(RideOfferService service) {
        action = service::updateForegroundNotification;
    }

    public DeliveryActionTask(OrderDeliveryOfferService service) {
        action = service::refreshForegroundNotification;
    }

    @Override
    public void run() {
        action.run();
    }
}
