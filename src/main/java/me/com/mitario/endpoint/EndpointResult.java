package me.com.mitario.endpoint;

/**
 * The answer of one legacy endpoint call: the HTTP status code and what the subclass parses out
 * of the body.
 */
public abstract class EndpointResult {

    protected int mStatusCode;

    public int getStatusCode() {
        return mStatusCode;
    }

    /** A 2xx status code. */
    public boolean isSuccess() {
        return mStatusCode >= 200 && mStatusCode < 300;
    }

    /** Reads the response body; mStatusCode is already set. */
    protected abstract void parse(String content) throws Exception;
}
