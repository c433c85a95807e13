/*
 * Turns an SslConnection into a pass-through to a ProxyClient that is fixed at construction.
 * sendRecord and sendData both hand their arguments unchanged to forwardData, closeSocket reports
 * through onConnectFailed, and log lines go to logLine2. The cipher session and host are used only
 * by the superclass constructor.
 */
package app.codec;

import app.crypto.CryptoException2;
import app.crypto.ProxyClient;
import app.crypto.Session;
import app.crypto.SslConnection;

public final class DelegatingHandler extends SslConnection
{
    public final ProxyClient delegate;
    public DelegatingHandler(Session cipher, Object host, ProxyClient client) throws Exception
    {
        super(cipher, host);
        this.delegate = client;
    }

    @Override
    public void sendRecord(byte[] d, String proto, String cid, String address,
                          boolean[] bindFlags)
    {
        delegate.forwardData(d, proto, cid, address, bindFlags);
    }
    @Override
    public void closeSocket(CryptoException2 problem, Object p, Object closeType) { delegate.onConnectFailed(problem, p, closeType); }
    @Override
    public void log(String s) { delegate.logLine2(s); }

    @Override
    public void sendData(byte[] data, String nu, String nv, String nw, boolean[] ns) { delegate.forwardData(data, nu, nv, nw, ns); }

}
