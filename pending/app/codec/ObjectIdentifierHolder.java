/*
 * Declares ObjectIdentifierHolder as an ObjectIdentifier subtype that adds no members of its own.
 */
package app.codec;

import app.crypto.ObjectIdentifier;

public class ObjectIdentifierHolder extends ObjectIdentifier {
}
