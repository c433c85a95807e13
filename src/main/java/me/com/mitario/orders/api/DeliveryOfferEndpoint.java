package me.com.mitario.orders.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.com.mitario.delivery.models.OrderDeliveryOffer;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.models.RouteV2;
import me.com.mitario.orders.api.model.DeliveryOffer;
import me.com.mitario.orders.api.responses.DeliveryOfferResponse;
import me.com.mitario.utils.ErrorReporter;

/**
 * Delivery offers: the open ones, the driver's answer to one, and the cancellation of a taken
 * order.
 */
public class DeliveryOfferEndpoint extends AbstractDriverAPIEndpoint {

    public void fetchOffers(EndpointCallback<DeliveryOffer> callback) {
        prepare("/erush/offers").get(new DeliveryOffer(), callback);
    }

    /** The routes to the pickup and from it to the destination go with the bid. */
    public void accept(OrderDeliveryOffer offer, String driverId, RouteV2 pickupRoute, RouteV2 destinationRoute,
                       EndpointCallback<DeliveryOfferResponse> callback) {
        try {
            JSONObject body = new JSONObject()
                    .put("driver_id", driverId)
                    .put("pickup_distance", pickupRoute != null ? pickupRoute.distance : null)
                    .put("pickup_duration", pickupRoute != null ? pickupRoute.duration : null)
                    .put("destination_distance", destinationRoute != null ? destinationRoute.distance : null)
                    .put("destination_duration", destinationRoute != null ? destinationRoute.duration : null);
            prepare("/erush/offer/" + offer.orderNumber + "/accept").setBody(body.toString())
                    .post(new DeliveryOfferResponse(), callback);
        } catch (JSONException e) {
            ErrorReporter.of(e).report();
        }
    }

    /** A refused or expired offer; no answer is awaited. */
    public void sendResponse(OrderDeliveryOffer offer, boolean refused) {
        prepare("/erush/offer/" + offer.orderNumber + "/refuse")
                .setBody("{\"refused\":" + refused + "}")
                .send();
    }

    public void cancel(String deliveryId, String reason, EndpointCallback callback) {
        try {
            prepare("/erush/order/" + deliveryId + "/cancel")
                    .setBody(new JSONObject().put("reason", reason).toString())
                    .post(new DeliveryOfferResponse(), callback);
        } catch (JSONException e) {
            ErrorReporter.of(e).report();
        }
    }
}
