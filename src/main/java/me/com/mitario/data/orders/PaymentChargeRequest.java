package me.com.mitario.data.orders;

import org.json.JSONException;
import org.json.JSONObject;

import me.com.mitario.data.orders.responses.PaymentChargeResponse;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.utils.ErrorReporter;

/**
 * Charges a delivered order: the fare, the tip, the total and what remains to be paid.
 */
public class PaymentChargeRequest extends AbstractDriverAPIEndpoint {

    public void charge(String deliveryId, double fare, double tip, double total, double pendingAmount,
                       EndpointCallback<PaymentChargeResponse> callback) {
        try {
            JSONObject body = new JSONObject()
                    .put("fare", fare)
                    .put("tip", tip)
                    .put("total", total)
                    .put("pending_amount", pendingAmount);
            prepare("/erush/order/" + deliveryId + "/payment").setBody(body.toString())
                    .post(new PaymentChargeResponse(), callback);
        } catch (JSONException e) {
            ErrorReporter.of(e).report();
        }
    }
}
