package me.com.mitario.tracking;

import me.com.mitario.analytics.AnalyticsTracker;

/**
 * Named events of the drawer and the delivery offers, reported through AnalyticsTracker.
 */
public final class EventTracker {

    private static final EventTracker instance = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return instance;
    }

    public void track(String event) {
        AnalyticsTracker.getInstance().track(event);
    }

    public void trackEvent(String event) {
        AnalyticsTracker.getInstance().track(event);
    }
}
