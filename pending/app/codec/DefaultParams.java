/*
 * Declares an InflateEncoder subtype that adds nothing and keeps every inherited default.
 */
package app.codec;

import app.crypto.InflateEncoder;

public class DefaultParams
    extends InflateEncoder
{
}
