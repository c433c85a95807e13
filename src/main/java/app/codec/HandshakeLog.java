package app.codec;

/**
 * Receives the handshake's log lines (TlsSession hands each one to its listener).
 */
public interface HandshakeLog {
	public void log(String message);
}
