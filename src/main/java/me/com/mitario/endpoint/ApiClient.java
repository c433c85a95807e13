package me.com.mitario.endpoint;

import okhttp3.OkHttpClient;

/**
 * The HTTP client every legacy request goes through. Ending a session cancels the calls still
 * running; their callbacks then get a result with status 0.
 */
public final class ApiClient {

    private static final ApiClient instance = new ApiClient();

    private final OkHttpClient client = new OkHttpClient();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return instance;
    }

    OkHttpClient getClient() {
        return client;
    }

    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    public void clear() {
        cancelAll();
    }

    public void clearSession() {
        cancelAll();
    }

    public void reset() {
        cancelAll();
    }

    public void logout() {
        cancelAll();
    }
}
