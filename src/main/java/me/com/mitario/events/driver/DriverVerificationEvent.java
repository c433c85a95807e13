package me.com.mitario.events.driver;

import me.com.mitario.endpoints.taxiposition.data.DriverVerification;

/**
 * Carries the driver verification the server asks for.
 */
public class DriverVerificationEvent {

    public final DriverVerification verification;

    public DriverVerificationEvent(DriverVerification verification) {
        this.verification = verification;
    }

    public DriverVerification getVerification() {
        return verification;
    }
}
