package app.codec;

import app.crypto.ObjectIdentifier;

/**
 * Subclass of ObjectIdentifier that adds no fields or methods.
 */
public class StreamBase extends ObjectIdentifier {
}
