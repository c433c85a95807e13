package me.com.mitario.facial.recognition;

import me.com.mitario.endpoint.EndpointResult;

/**
 * The answer of a facial-recognition expiry check: whether the driver's verification has expired.
 */
public class FacialCallback extends EndpointResult {

    public final boolean expired;

    public FacialCallback(boolean expired) {
        this.expired = expired;
        mStatusCode = 200;
    }

    @Override
    protected void parse(String content) {
    }
}
