/*
 * Empty marker interface that declares no methods for its implementers.
 */
package app.codec;

public interface MessageMarker {
}
