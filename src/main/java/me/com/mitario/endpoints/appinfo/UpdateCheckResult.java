package me.com.mitario.endpoints.appinfo;

import java.net.HttpURLConnection;

import me.com.mitario.endpoint.EndpointResult;

/**
 * Maps the status code of the version check to two flags that are never both true.
 */
public class UpdateCheckResult extends EndpointResult {

    /** True when the driver is using an outdated version. */
    public boolean updateRecommended;
    /** True when the driver is using an unsupported (deprecated) version. */
    public boolean updateRequired;

    @Override
    protected void parse(String json) throws Exception {

        // Any status other than these two leaves both flags false.
        switch (getStatusCode()) {
            case HttpURLConnection.HTTP_OK:
                updateRecommended = true;
                break;
            case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
                updateRequired = true;
                break;
        }
    }
}
