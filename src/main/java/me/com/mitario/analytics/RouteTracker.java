package me.com.mitario.analytics;

/**
 * The route the driver is shown now. Until a route is shown, current has time 0, which is before
 * any offer, so an offer answer carries no route tracking.
 */
public final class RouteTracker {

    private static final RouteTracker instance = new RouteTracker();

    public RouteInfo current = new RouteInfo(0, null);

    private RouteTracker() {
    }

    public static RouteTracker getInstance() {
        return instance;
    }
}
