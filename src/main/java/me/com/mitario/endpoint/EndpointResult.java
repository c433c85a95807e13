package me.com.mitario.endpoint;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The answer of one legacy endpoint call: the HTTP status code and what the subclass parses out
 * of the body.
 */
public abstract class EndpointResult {

    protected int mStatusCode;

    /** Why an answer with a success code still failed; null when it didn't. */
    protected FailureResponseException mError;

    public int getStatusCode() {
        return mStatusCode;
    }

    /** A 2xx status code. */
    public boolean isSuccess() {
        return mStatusCode >= 200 && mStatusCode < 300;
    }

    /** Reads the response body; mStatusCode is already set. */
    protected abstract void parse(String content) throws Exception;

    protected void setError(FailureResponseException error) {
        mError = error;
    }

    /** The server's dates, e.g. 2024-03-01. */
    protected SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    /** The server's times, e.g. 2024-03-01 14:05:00. */
    protected SimpleDateFormat getDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }
}
