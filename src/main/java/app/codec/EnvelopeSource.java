/*
 * Declares an empty interface that only extends HandshakeLog, adding no methods.
 */
package app.codec;

public abstract interface EnvelopeSource
  extends HandshakeLog
{}
