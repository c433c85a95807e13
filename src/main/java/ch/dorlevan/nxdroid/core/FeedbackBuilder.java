package ch.dorlevan.nxdroid.core;

import ch.dorlevan.nxdroid.core.feedback.FeedbackTypeCodes;

/**
 * Fills the parameters of a user event; its position is the device's last known one when the
 * core has it (none is kept yet, so it stays null).
 */
public class FeedbackBuilder {

    private final FeedbackTypeCodes event;
    public Double latitude;
    public Double longitude;
    public Float accuracy;

    public FeedbackBuilder(FeedbackTypeCodes event) {
        this.event = event;
    }

    public void setDescription(String description) {
        event.putParam("DESCRIPTION", description);
    }

    public void putParam(String key, String value) {
        event.putParam(key, value);
    }
}
