package me.com.mitario.managers;

/**
 * The answer to a request a manager made for a caller: success or failure, with the HTTP status.
 */
public interface RequestCallback<T> {

    void onSuccess(int statusCode, T result);

    void onFailure(int statusCode, T response);
}
