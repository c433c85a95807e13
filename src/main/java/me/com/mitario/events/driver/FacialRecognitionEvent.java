package me.com.mitario.events.driver;

/**
 * Carries the area whose facial recognition must be checked.
 */
public class FacialRecognitionEvent {

    public final String data;

    public FacialRecognitionEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
