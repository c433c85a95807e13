package app.codec;

/**
 * Receives single int values through one callback method.
 */
public interface Callback {
    void onValue(int value);
}
