package me.com.mitario.delivery.endpoint.data;

/**
 * Gson shape of the OrderBid that the server sends.
 */
public class OrderBidData {
    public String driverId;
    public String driverName;
    public String displayPicUrl;
    public double rating;
    public double bidValue;
}
