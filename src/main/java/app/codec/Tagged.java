package app.codec;

/**
 * Marker interface declaring no methods.
 */
public interface Tagged {
}
