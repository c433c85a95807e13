package me.com.mitario.delivery.endpoint.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a delivery offer as the server sends it: the order, its pickup and drop-off
 * points, the fare, the trip's length in km and minutes, and the purchase range.
 */
public class DeliveryOfferData {

    @SerializedName("order_number")
    public String orderNumber;
    @SerializedName("address")
    public String address;
    @SerializedName("start_latitude")
    public double startLatitude;
    @SerializedName("start_longitude")
    public double startLongitude;
    @SerializedName("end_latitude")
    public double endLatitude;
    @SerializedName("end_longitude")
    public double endLongitude;
    @SerializedName("note")
    public String note;
    @SerializedName("fare")
    public double fare;
    @SerializedName("distance_km")
    public double distanceKm;
    @SerializedName("duration_minutes")
    public int durationMinutes;
    @SerializedName("auto_accept")
    public boolean autoAccept;
    @SerializedName("price_range")
    public PurchaseRange priceRange;
}
