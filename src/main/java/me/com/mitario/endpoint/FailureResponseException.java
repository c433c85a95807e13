/*
 * Unchecked exception for failed requests, with a message built from an HTTP status code or a
 * cause text.
 */
package me.com.mitario.endpoint;

import java.util.Locale;

public class FailureResponseException extends RuntimeException {
    public FailureResponseException(int statusCode) {
        super(String.format(Locale.US, "Request failed; statusCode=%d", statusCode));
    }

    public FailureResponseException(String cause) {
        super(String.format(Locale.US, "Request failed; %s", cause));
    }
}
