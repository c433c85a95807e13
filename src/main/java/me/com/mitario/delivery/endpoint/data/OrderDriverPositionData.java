package me.com.mitario.delivery.endpoint.data;

/**
 * Gson shape of the OrderDriverPosition that the server sends.
 */
public class OrderDriverPositionData {
    public String latitude;
    public String longitude;
}
