package app.codec;

/**
 * Marker interface.
 */
public interface Marker2 {
    // Marker interface - no methods
}
