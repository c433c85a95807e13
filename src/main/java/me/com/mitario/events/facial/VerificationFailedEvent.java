package me.com.mitario.events.facial;

/**
 * The driver's face verification failed; the message says why.
 */
public class VerificationFailedEvent {

    public final String message;

    public VerificationFailedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
