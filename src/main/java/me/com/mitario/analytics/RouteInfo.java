package me.com.mitario.analytics;

/**
 * The route shown to the driver and when it was shown (epoch milliseconds).
 */
public class RouteInfo {

    public final long timestamp;
    public final String route;

    public RouteInfo(long timestamp, String route) {
        this.timestamp = timestamp;
        this.route = route;
    }

    /** Whole seconds since the route was shown. */
    public long elapsedSeconds() {
        return (System.currentTimeMillis() - timestamp) / 1000;
    }
}
