package me.com.mitario.events.driver;

/**
 * Carries the server's answer when the facial verification expired.
 */
public class FacialRecognizerExpiryEvent {

    public final String response;

    public FacialRecognizerExpiryEvent(String response) {
        this.response = response;
    }
}
