/*
 * Builds the payment requests of the driver API and sends them. Each method calls prepare with a
 * path, chains named parameters or a body onto the returned request, and sends it with get, post
 * or delete, passing a result object and the caller's callback. The location and posting calls
 * pass a new typed result (GetPaymentByLocationResult, GetSurchargeResult, PostPaymentResult) so
 * the reply is parsed into it. The delete and get-by-id calls pass null in its place. No state is
 * kept between calls, so the methods can be called in any order.
 */
package me.com.mitario.endpoints.payment;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.provider.payment.PaymentLimits;
import me.com.mitario.provider.payment.PaymentRow;

public class PaymentEndpoint extends AbstractDriverAPIEndpoint {

    public PaymentEndpoint() {
    }

    /**
     * paymentId is appended to /payment/ as it is, so a null id yields the path /payment/null.
     */
    public void deletePayment(String paymentId, EndpointCallback callback) {
        prepare("/payment/" + paymentId).delete(null, callback);
    }

    public void getPayment(String paymentId, EndpointCallback callback) {
        prepare("/payment/" + paymentId).get(null, callback);
    }

    /**
     * Sends longitude as long, latitude as lat, value as ride_value and duration as ride_time. A
     * new GetPaymentByLocationResult per call keeps replies of parallel calls apart.
     */
    public void getPaymentByLocation(double longitude, double latitude, double value, String rideId,
                                     float duration,
                                     EndpointCallback<GetPaymentByLocationResult> callback) {
        prepare("/receipt-by-location")
                .param("long", longitude)
                .param("lat", latitude)
                .param("ride_value", value)
                .param("ride_id", rideId)
                .param("ride_time", duration)
                .get(new GetPaymentByLocationResult(), callback);
    }

    /**
     * Same request as the overload above with ride_distance added last. Callers that know the
     * distance use this one, and the others leave the parameter out entirely.
     */
    public void getPaymentByLocation(double longitude, double latitude, double value, String rideId,
                                     float duration, float distance,
                                     EndpointCallback<GetPaymentByLocationResult> callback) {
        prepare("/receipt-by-location")
                .param("long", longitude)
                .param("lat", latitude)
                .param("ride_value", value)
                .param("ride_id", rideId)
                .param("ride_time", duration)
                .param("ride_distance", distance)
                .get(new GetPaymentByLocationResult(), callback);
    }

    /**
     * Asks for the surcharge that applies at a location for a given ride value. The parsed
     * SurchargeResponse carries surcharge and amount_vat.
     */
    public void getSurchargeValue(double longitude, double latitude, double value,
                                  EndpointCallback<GetSurchargeResult> callback) {
        prepare("/surcharge-by-location")
                .param("long", longitude)
                .param("lat", latitude)
                .param("ride_value", value)
                .get(new GetSurchargeResult(), callback);
    }

    /**
     * Posts a finished payment built from one PaymentRow. payment_method is sent as the key that
     * PaymentLimits.toPaymentMethodKey returns for the row's method, not as the raw value. The
     * reply is parsed into PostPaymentResult.
     */
    public void postPayment(PaymentRow paymentRow, EndpointCallback<PostPaymentResult> callback) {
        // last_location_ts_sec takes locationElapsedSecs only when it is 0 or more. For example,
        // 12 is sent as 12, while -1 is replaced by null.
        prepare("/payment")
                .param("ride_id", paymentRow.rideId)
                .param("customer_id", paymentRow.customerId)
                .param("payment_method", PaymentLimits.toPaymentMethodKey(paymentRow.method))
                .param("value", paymentRow.value)
                .param("extra_value", paymentRow.extraValue)
                .param("amount_due", paymentRow.startLatitude)
                .param("amount_surcharge", paymentRow.startLongitude)
                .param("amount_vat", paymentRow.endLatitude)
                .param("amount_paid", paymentRow.endLongitude)
                .param("latitude", paymentRow.latitude)
                .param("longitude", paymentRow.longitude)
                .param("last_location_ts_sec",
                       paymentRow.locationElapsedSecs >= 0 ? paymentRow.locationElapsedSecs : null)
                .param("pin", paymentRow.pinNumber)
                .param("distance", paymentRow.taximeterDistance)
                .param("duration", paymentRow.taximeterDuration)
                .param("waiting_time", paymentRow.taximeterWaitingTime)
                .param("taximeter_price", paymentRow.taximeterPrice)
                .param("driver_price", paymentRow.value)
                .param("has_internet_connection", paymentRow.hasInternetConnection)
                .param("amount_due_before_discount", paymentRow.estimatedValue)
                .param("is_promo_valid", paymentRow.promoValid)
                .post(new PostPaymentResult(), callback);
    }
}
