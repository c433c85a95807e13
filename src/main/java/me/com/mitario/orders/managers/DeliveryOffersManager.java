package me.com.mitario.orders.managers;

import android.content.Intent;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import me.com.mitario.EasyApp;
import me.com.mitario.delivery.models.OrderDeliveryOffer;
import me.com.mitario.delivery.services.OrderDeliveryOfferService;
import me.com.mitario.managers.RequestCallback;
import me.com.mitario.orders.api.DeliveryOfferEndpoint;
import me.com.mitario.orders.api.model.DeliveryOffer;

/**
 * The delivery offers waiting for the driver: fetched from the server, shown one at a time through
 * OrderDeliveryOfferService; an offer refused or expired is not shown again.
 */
public class DeliveryOffersManager {

    private static final DeliveryOffersManager instance = new DeliveryOffersManager();

    private final LinkedList<OrderDeliveryOffer> queue = new LinkedList<>();
    private final Set<String> closedOrders = new HashSet<>();
    private OrderDeliveryOffer current;

    public static DeliveryOffersManager getInstance() {
        return instance;
    }

    public void fetchOffers(final RequestCallback<DeliveryOffer> callback) {
        new DeliveryOfferEndpoint().fetchOffers(result -> {
            if (result.isSuccess()) {
                synchronized (this) {
                    for (OrderDeliveryOffer offer : result.offers) {
                        if (!closedOrders.contains(offer.orderNumber) && !queue.contains(offer)) {
                            queue.add(offer);
                        }
                    }
                }
                callback.onSuccess(result.getStatusCode(), result);
            } else {
                callback.onFailure(result.getStatusCode(), result);
            }
        });
    }

    public synchronized boolean hasOffers() {
        return !queue.isEmpty();
    }

    /** Nothing is shown while an offer is open. */
    public synchronized void showNextOffer() {
        if (current != null || queue.isEmpty()) {
            return;
        }
        current = queue.poll();
        EasyApp app = EasyApp.getInstance();
        Intent intent = new Intent(app, OrderDeliveryOfferService.class);
        intent.putExtra(OrderDeliveryOfferService.EXTRA_ORDER_DELIVERY_OFFER, current);
        app.startService(intent);
    }

    /** The driver has an order now: the other offers are dropped. */
    public synchronized void markAccepted() {
        current = null;
        queue.clear();
    }

    public synchronized void markRefused(OrderDeliveryOffer offer) {
        close(offer);
    }

    public synchronized void markExpired(OrderDeliveryOffer offer, boolean expired) {
        if (expired) {
            close(offer);
        }
    }

    private void close(OrderDeliveryOffer offer) {
        if (offer != null) {
            closedOrders.add(offer.orderNumber);
            queue.remove(offer);
        }
    }

    public synchronized void reset() {
        current = null;
    }

    /** The open offer is over: the next one waiting is shown. */
    public void finish() {
        reset();
        showNextOffer();
    }
}
