package me.com.mitario.events.driver;

import me.com.mitario.endpoints.taxiposition.data.DriverVerification;

/**
 * Carries the facial verification model for the running app.
 */
public class FacialRecognizerEvent {

    public final DriverVerification model;

    public FacialRecognizerEvent(DriverVerification model) {
        this.model = model;
    }
}
