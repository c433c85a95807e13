package me.com.mitario.endpoint;

import android.content.Context;

/**
 * Base of the legacy endpoints: holds the context and the service whose base URL a request path
 * is resolved against. Service 0 takes the path as a complete URL; 1 is the driver API, 2 the
 * routing service and 3 the document uploader. setBaseUrl points a service at a server.
 */
public abstract class BaseEndpoint {

    private static final String DEFAULT_BASE_URL = "https://api72.example";
    private static final String[] baseUrls = {"", DEFAULT_BASE_URL, DEFAULT_BASE_URL, DEFAULT_BASE_URL};

    protected final Context mContext;
    private final int mService;

    public BaseEndpoint(Context context, int service) {
        mContext = context;
        mService = service;
    }

    public static void setBaseUrl(int service, String url) {
        baseUrls[service] = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String getBaseUrl(int service) {
        return baseUrls[service];
    }

    /** A request to the endpoint's path on its service. */
    protected ApiRequest prepare(String endpoint) {
        return new ApiRequest(baseUrls[mService] + endpoint);
    }
}
