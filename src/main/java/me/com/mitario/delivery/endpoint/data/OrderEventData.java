package me.com.mitario.delivery.endpoint.data;

/**
 * Gson shape of the OrderEvent that the server sends.
 */
public class OrderEventData {
    public String eventName;
    public long timestamp;
}
