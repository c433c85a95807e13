/*
 * Sends length-prefixed payloads through a ProxyClient, connecting or reconnecting it to the host
 * and port held in the AuthRequest before each write. Incoming event callbacks are accepted and
 * ignored.
 */
package app.crypto;

import app.codec.EnvelopeSource;
import app.codec.MessageListener;
import java.util.Hashtable;

public class SessionHandler implements EnvelopeSource {
    public AuthRequest config = null;
    public MessageListener owner = null;
    public ProxyClient writer = null;
    public Hashtable attributes = new Hashtable();
    public boolean closed = false;

    public SessionHandler(Object listener, Object transport, AuthRequest config) {
        this.config = config;
        if (listener instanceof MessageListener) {
            // Any other listener type leaves owner null.
            this.owner = (MessageListener) listener;
        }
        this.writer = new ProxyClient(this, null, transport);
    }

    public void onError(int code, String message) {
    }

    public void onStatus(int code, String message) {
    }

    /**
     * The limit is 60 only while the session is opened or closed; afterwards it is restored from
     * config.
     */
    public final void writeHeader(boolean open) {
        this.writer.setLimit(60);
        this.writer.connectSession(open);
        this.writer.setLimit(this.config.limit);
    }

    @Override
    public void onText(String text) {
    }

    public void onOpen() {
    }

    public void writeData(byte[] data, int length) throws CryptoException2 {
        // Null data or a zero length sends nothing.
        if (data != null && length != 0) {
            // prefix the payload with its 4-byte length
            byte[] lengthPrefix = Base64Util.intToBytes4(length);
            length += 4;
            data = Base64Util.concatBytes(lengthPrefix, data);
            String remoteHost = this.config.remoteHost;
            int remotePort = this.config.remotePort;
            this.writer.sleep(0);
            if (this.writer.isConnected()) {
                // A live connection to a different endpoint is closed and reopened at the
                // configured one.
                if (!this.writer.remoteHost.equals(remoteHost) || this.writer.remotePort != remotePort) {
                    writeHeader(false);
                    this.writer.setHost(remoteHost);
                    this.writer.setLocalPort(remotePort);
                    writeHeader(true);
                }
            } else {
                // A new connection first binds the configured local host and port.
                this.writer.setHostName(this.config.getLocalHost());
                this.writer.setLocalBind(this.config.getLocalPort());
                this.writer.setHost(remoteHost);
                this.writer.setLocalPort(remotePort);
                writeHeader(true);
            }
            this.writer.writeData(data, 0, length);
        }
    }

    @Override
    public void onMessage(byte[] data, String first, String second, String third, boolean[] results) {
    }

    public void onEvent(String name, int code, String value) {
    }
}
