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

    protected RequestLog mRequestLog;

    /** The request's address and the server's answer as it came, for error reports. */
    public static class RequestLog {

        private final String url;
        private final int statusCode;
        private final String responseBody;

        public RequestLog(String url, int statusCode, String responseBody) {
            this.url = url;
            this.statusCode = statusCode;
            this.responseBody = responseBody;
        }

        public String getResponseBody() {
            return responseBody;
        }

        public String getResponse() {
            return statusCode + " " + url + ": " + responseBody;
        }
    }

    public RequestLog getRequestLog() {
        return mRequestLog;
    }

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
