/*
 * Gson model of the payment post reply. The SerializedName annotations map payment_id,
 * first_ride_completed and rate_passenger_configs onto these fields. Because firstRideCompleted is
 * a Boolean object, it stays null when the key is absent.
 */
package me.com.mitario.endpoints.payment;

import com.google.gson.annotations.SerializedName;
import me.com.mitario.data.datasource.remote.model.response.payment.RatePassengerConfigs;

public class PaymentResponse {
    @SerializedName("payment_id")
    public String paymentId;
    @SerializedName("first_ride_completed")
    public Boolean firstRideCompleted;
    @SerializedName("rate_passenger_configs")
    public RatePassengerConfigs ratePassengerConfigs;
}
