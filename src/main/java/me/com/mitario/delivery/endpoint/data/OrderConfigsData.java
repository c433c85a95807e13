package me.com.mitario.delivery.endpoint.data;

/**
 * Gson shape of the OrderConfigs that the server sends.
 */
public class OrderConfigsData {
    public int allocationTimeout;
    public int acceptTimeout;
    public int maxRetries;
    public int surcharge;
    public int pollIntervalMs;
    public int maxBids;
    public int updateDistance;
    public int acceptRadius;
    public int locationInterval;
    public int nearbyRadius;
    public int minAccuracy;
}
