/*
 * Declares ReservedTag as an InflateEncoder subtype that adds no members of its own.
 */
package app.codec;

import app.crypto.InflateEncoder;

public class ReservedTag extends InflateEncoder {
}
