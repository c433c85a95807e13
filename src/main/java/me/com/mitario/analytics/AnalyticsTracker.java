package me.com.mitario.analytics;

import me.com.mitario.models.Area;
import me.com.mitario.models.Ride;
import me.com.mitario.utils.Logger;

/**
 * Screen and action events of the older screens. Each named event goes through track().
 */
public final class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private AnalyticsTracker() {
    }

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void track(String event) {
        Logger.debug("[Analytics] " + event);
    }

    public void trackSettingsScreen() {
        track("settings-screen");
    }

    public void trackAutoVolumeEnabled() {
        track("auto-volume-enabled");
    }

    public void trackAutoVolumeDisabled() {
        track("auto-volume-disabled");
    }

    public void trackVibrateEnabled() {
        track("vibrate-enabled");
    }

    public void trackVibrateDisabled() {
        track("vibrate-disabled");
    }

    public void trackWazeSelected() {
        track("waze-selected");
    }

    public void trackDefaultMapSelected() {
        track("default-map-selected");
    }

    public void trackTermsClicked() {
        track("terms-clicked");
    }

    public void trackPrivacyClicked() {
        track("privacy-clicked");
    }

    public void trackMapProviderClicked() {
        track("map-provider-clicked");
    }

    public void trackMapProviderOptionsShown() {
        track("map-provider-options-shown");
    }

    public void trackConfirmNoShowShown() {
        track("confirm-no-show-shown");
    }

    public void trackAppOpened(Ride ride, Area area) {
        track("app-opened" + (ride != null ? " ride=" + ride.name : "")
                + (area != null ? " area=" + area.areaCode : ""));
    }

    public void trackPushHistoryOpened() {
        track("push-history-opened");
    }

    public void logOrderAmountShown() {
        track("order-amount-shown");
    }

    public void logOrderAmountEnterClicked() {
        track("order-amount-enter-clicked");
    }

    public void logOrderHistoryDetailShown() {
        track("order-history-detail-shown");
    }
}
