package me.com.mitario.tracking;

import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.models.RideOffer;

/**
 * What the driver and the server did with a ride offer, reported through AnalyticsTracker.
 */
public final class EventLogger {

    private static final EventLogger instance = new EventLogger();

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        return instance;
    }

    public void logOfferNotificationShown() {
        AnalyticsTracker.getInstance().track("offer-notification-shown");
    }

    public void logAcceptAction(RideOffer offer) {
        AnalyticsTracker.getInstance().trackAccept(offer);
    }

    public void logRefuseAction() {
        AnalyticsTracker.getInstance().trackRefuse();
    }

    public void logAcceptSuccess() {
        AnalyticsTracker.getInstance().track("offer-accept-success");
    }

    public void logAcceptFailure() {
        AnalyticsTracker.getInstance().track("offer-accept-failure");
    }
}
