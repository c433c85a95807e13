/*
 * Interface that adds no members to those inherited from HandshakeLog.
 */
package app.codec;

public interface HandshakeMessage extends HandshakeLog {
}
