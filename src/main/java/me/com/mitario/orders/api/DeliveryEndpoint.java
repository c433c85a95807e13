package me.com.mitario.orders.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.orders.api.responses.DeliveryOfferResponse;
import me.com.mitario.utils.ErrorReporter;

/**
 * The driver's delivery orders: reading an order by its reference code and changing its status.
 */
public class DeliveryEndpoint extends AbstractDriverAPIEndpoint {

    public void fetchDelivery(String referenceCode, EndpointCallback<DeliveryOfferResponse> callback) {
        prepare("/erush/order/", referenceCode).get(new DeliveryOfferResponse(), callback);
    }

    public void fetchOrderDelivery(String referenceCode, EndpointCallback<DeliveryOfferResponse> callback) {
        fetchDelivery(referenceCode, callback);
    }

    public void updateStatus(String referenceCode, String status, boolean notifyCustomer, String reason,
                             EndpointCallback callback) {
        updateStatusWithAmount(referenceCode, status, notifyCustomer, reason, null, callback);
    }

    /** The amount (a refund, a paid value) travels with the status when there is one. */
    public void updateStatusWithAmount(String referenceCode, String status, boolean notifyCustomer, String reason,
                                       String amount, EndpointCallback callback) {
        try {
            JSONObject body = new JSONObject()
                    .put("status", status)
                    .put("notify_customer", notifyCustomer)
                    .put("reason", reason)
                    .put("amount", amount);
            prepare("/erush/order/" + referenceCode + "/status").setBody(body.toString())
                    .put(new DeliveryOfferResponse(), callback);
        } catch (JSONException e) {
            ErrorReporter.of(e).report();
        }
    }
}
