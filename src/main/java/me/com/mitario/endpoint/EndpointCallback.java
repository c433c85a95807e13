package me.com.mitario.endpoint;

/**
 * Receives the parsed result of a legacy endpoint call.
 */
public interface EndpointCallback<T extends EndpointResult> {
    void onResult(T result);
}
