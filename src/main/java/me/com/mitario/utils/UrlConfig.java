package me.com.mitario.utils;

import me.com.mitario.endpoint.BaseEndpoint;

/**
 * Web pages of the driver API: the base URL the legacy endpoints use (service 1), and a path on a
 * service resolved against its base URL and handed to a listener.
 */
public final class UrlConfig {

    public interface UrlConfigListener {
        void onUrlUpdated(String url);
    }

    private UrlConfig() {
    }

    public static String getBaseUrl() {
        return BaseEndpoint.getBaseUrl(1);
    }

    public static void resolveUrl(int service, String path, UrlConfigListener listener) {
        listener.onUrlUpdated(BaseEndpoint.getBaseUrl(service) + path);
    }
}
