package me.com.mitario.analytics;

/**
 * The older main screen's ride-ending events, reported through AnalyticsTracker.
 */
public final class EventTracker {

    private static final EventTracker instance = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return instance;
    }

    public void trackCanceledByPassenger() {
        AnalyticsTracker.getInstance().track("canceled-by-passenger");
    }

    public void trackTimeout() {
        AnalyticsTracker.getInstance().track("timeout");
    }

    public void trackExpired() {
        AnalyticsTracker.getInstance().track("expired");
    }
}
