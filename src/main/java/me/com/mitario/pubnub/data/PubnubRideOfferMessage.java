package me.com.mitario.pubnub.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a ride offer published on the driver's channel (the ride of a NEW_RIDE message).
 */
public class PubnubRideOfferMessage {

    /** The offer's payment method: its code and the name shown. */
    public static class PaymentMethod {
        @SerializedName("method")
        public String type;
        @SerializedName("translation")
        public String name;
    }

    @SerializedName("_id")
    public String rideId;
    @SerializedName("title")
    public String title;
    @SerializedName("color")
    public String color;
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;
    @SerializedName("street")
    public String street;
    @SerializedName("number")
    public String number;
    @SerializedName("neighborhood")
    public String neighborhood;
    @SerializedName("reference")
    public String reference;
    @SerializedName("city")
    public String city;
    @SerializedName("state")
    public String state;
    @SerializedName("dest_location")
    public String destinationStreet;
    @SerializedName("initial_payment_method")
    public PaymentMethod paymentMethod = new PaymentMethod();
    @SerializedName("service_type")
    public String serviceType;
    @SerializedName("surge_multiplier")
    public double surgeMultiplier;
    @SerializedName("offer_show_time")
    public int timeoutSeconds = 15;
}
