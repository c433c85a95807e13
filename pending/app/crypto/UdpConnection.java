/*
 * Sends and receives UDP datagrams through a DatagramSocket whose settings live in fields that
 * handleCommand can read and write by name. setRunning(true) opens the socket through levelHandler
 * and starts a ReceiveThread, and only after both succeed is state RUNNING; closeSocket undoes
 * both. The setters for local host and port, reuse, multicast and TTL refuse changes while
 * running, whereas buffer sizes and the remote address are applied to the open socket. The setters
 * work under lock, which the receive thread also takes between receives.
 */
package app.crypto;

import app.codec.SocketHandle;
import app.codec.StringTable2;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import text.StringUtil;

public class UdpConnection extends Session {
    /**
     * Holds STATE_INITIAL while closed, and STATE_RUNNING only after openSocket and the thread
     * start have both succeeded.
     */
    public int state = STATE_INITIAL;

    public ReceiveThread receiveThread;

    public DatagramSocket socket = null;

    public String remoteHost = "";

    public int remotePort = 0;

    public String localHost = "";

    public int localPort = 0;

    /**
     * Also sets the receive packet size; the receive thread rereads it before every receive.
     */
    public int receiveBufferSize = 2048;

    public int sendBufferSize = 2048;

    /**
     * While false, the receive thread holds each received packet and rechecks every 100 ms.
     */
    public boolean receiveReady = true;

    /**
     * When true, openSocket needs a nonzero remotePort and connects the socket, and the remote
     * host and port cannot change while running.
     */
    public boolean multicast = false;

    /**
     * Only stored; openSocket does not pass it to the socket.
     */
    public int ttl = 2048;

    /**
     * Exposed through getMode and setMode; openSocket does not apply it.
     */
    public int trafficClass = 0x01;

    /**
     * Passed to createSocket, then replaced by what configureReuse reports for the new socket.
     */
    public boolean reuseAddress = false;

    /**
     * Built by openSocket with the remote address and port; setRemoteHost and setRemotePort update
     * it while running, and sendData fills in its data.
     */
    public DatagramPacket sendPacket;

    public boolean recoverOnError = false;

    private static final int STATE_INITIAL = 1;

    private static final int STATE_RUNNING = 2;

    public UdpConnection(Object handleSource, Object owner) {
        super(owner);

        if (handleSource instanceof SocketHandle) {
            SocketHandle handle = (SocketHandle) handleSource;
        }
    }

    /**
     * Returns the current mode of this socket.
     */
    @Override
    public int getMode() {
        return trafficClass;
    }

    /**
     * Reads or changes a setting by name. Names not handled here go to the base class.
     */
    @Override
    public String handleCommand(ConfigEntry opt) throws CryptoException2 {
        // A bare option returns the current value as a string, while an option with a value sets
        // it. This name parses the integer and then always throws error 702, and it reads back as
        // 0.
        if (opt.matchesName(StringTable2.get(0, 8, 7))) {
            if (!opt.bare) {
                opt.getInt();
                throw new CryptoException2(702, StringTable2.get(215, 32, 25));
            } else
                return new StringBuilder().append("").append(0).toString();
        } else if (opt.matchesName(StringTable2.get(8, 14, 90))) {
            if (!opt.bare) {
                setReuseAddress(opt.getBoolean());
                return "";
            } else
                return StringUtil.newBuilder("").append(reuseAddress).toString();
        } else if (opt.matchesName(StringTable2.get(22, 13, 50))) {
            if (!opt.bare) {
                setMulticast(opt.getBoolean());
                return "";
            } else
                return StringUtil.newBuilder("").append(multicast).toString();
        } else if (opt.matchesName(StringTable2.get(35, 13, 51))) {
            if (!opt.bare) {
                setTtl(opt.getInt());
                return "";
            } else
                return StringUtil.newBuilder("").append(ttl).toString();
        } else if (opt.matchesName(StringTable2.get(48, 12, 57))) {
            if (!opt.bare) {
                setReceiveBufferSize(opt.getInt());
                return "";
            } else
                return StringUtil.newBuilder("").append(receiveBufferSize).toString();
        } else if (opt.matchesName(StringTable2.get(60, 13, 9))) {
            if (!opt.bare) {
                setSendBufferSize(opt.getInt());
                return "";
            } else
                return StringUtil.newBuilder("").append(sendBufferSize).toString();
        } else if (opt.matchesName(StringTable2.get(73, 15, 90))) {
            // This name is accepted and ignored, returning an empty string.
            return "";
        } else if (opt.matchesName(StringTable2.get(88, 12, 39))) {
            if (!opt.bare) {
                // Replaces the socket field directly, without checking state or closing the
                // previous socket.
                socket = (DatagramSocket) (Object) opt.value;
                return "";
            } else
                return StringUtil.newBuilder("").append(socket).toString();
        } else if (opt.matchesName(StringTable2.get(100, 10, 14))) {
            if (!opt.bare) {
                opt.getInt();
                throw new CryptoException2(702, StringTable2.get(181, 34, 1));
            } else
                return new StringBuilder().append("").append(0).toString();
        } else if (opt.matchesName(StringTable2.get(110, 16, 55))) {
            if (!opt.bare) {
                recoverOnError = opt.getBoolean();
                return "";
            } else
                return recoverOnError ? StringTable2.get(126, 4, 121) : StringTable2.get(130, 5, 78);
        } else if (opt.matchesName(StringTable2.get(135, 9, 11))) {
            if (opt.bare)
                return getLocalHost();
            else
                setLocalHost(opt.value);
        } else if (opt.matchesName(StringTable2.get(144, 9, 63))) {
            if (opt.bare)
                return StringUtil.newBuilder("").append(getLocalPort()).toString();
            else
                setLocalPort(opt.getInt());
        } else if (opt.matchesName(StringTable2.get(153, 8, 60))) {
            if (opt.bare)
                return StringUtil.newBuilder("").append(trafficClass).toString();
            else
                trafficClass = opt.getInt();
        } else if (opt.matchesName(StringTable2.get(161, 10, 110))) {
            if (opt.bare)
                return StringUtil.newBuilder("").append(receiveReady).toString();
            else
                setReceiveReady(opt.getBoolean());
        } else if (opt.matchesName(StringTable2.get(171, 10, 68)) && !opt.bare) {
            // Only a non-bare option sends. The value is decoded by Base64Util.transformString8, a
            // null or empty result sends nothing, and sendData throws if the socket is closed.
            byte[] data = Base64Util.transformString8(opt.value);
            if (data != null) {
                if (data.length != 0)
                    sendData(data, 0, data.length);
            }
        } else
            return super.handleCommand(opt);

        //command has been handled
        return "";
    }

    @Override
    public void notifyWaiters() {
        // Closes the socket after the base notification; any error from setRunning is dropped.
        synchronized (lock) {
            super.notifyWaiters();

            try {
                setRunning(false);
            } catch (CryptoException2 e) {
            }
        }
    }

    /**
     * Sets the current mode of this socket.
     *
     * @param mode The new value for this property.
     */
    @Override
    public void setMode(int mode) {
        trafficClass = mode;
    }

    /**
     * The receive buffer size of this socket. Applied to the socket at once while it is open.
     *
     * @param size New value for receive buffer size.
     */
    public void setReceiveBufferSize(int size) throws CryptoException2 {
        // While running, the size is first applied to the socket; if that throws, the field keeps
        // its old value.
        synchronized (lock) {
            if (state == STATE_RUNNING) {
                try {
                    levelHandler.setReceiveBuffer(socket, size);
                } catch (SocketException e) {
                    throw new CryptoException2(e);
                }
            }

            receiveBufferSize = size;
        }
    }

    /**
     * Enables/disables SO_REUSEADDR. May only be changed while the socket is closed.
     */
    public void setReuseAddress(boolean reuse) throws CryptoException2 {
        synchronized (lock) {
            if (state == STATE_RUNNING)
                throw new CryptoException2(113, StringTable2.get(492, 64, 57));

            reuseAddress = reuse;
        }
    }

    /**
     * The local host of this socket.
     *
     * @return The value for this property.
     */
    public String getLocalHost() {
        // While running, this reports the address the socket is bound to rather than the stored
        // localHost.
        synchronized (lock) {
            if (state == STATE_RUNNING)
                return socket.getLocalAddress().getHostAddress();
            else
                return localHost;
        }
    }

    /**
     * The local port of this socket.
     *
     * @return The value for this property.
     */
    public int getLocalPort() {
        synchronized (lock) {
            if (state == STATE_RUNNING)
                return socket.getLocalPort();
            else
                return localPort;
        }
    }

    /**
     * Must run while holding lock, since lock.notifyAll needs the monitor. Clearing running and
     * notifying wakes a receive thread that is waiting for receiveReady, and closing the socket
     * makes its next receive throw so that it exits.
     */
    public final void closeSocket() {
        state = STATE_INITIAL;

        if (receiveThread != null) {
            receiveThread.running = false;
            lock.notifyAll();
            receiveThread = null;
        }

        if (socket != null) {
            socket.close();
        }

        socket = null;
        sendPacket = null;
    }

    public final void openSocket() throws IOException {
        InetAddress local = null;
        InetAddress remote = null;

        // Closes any existing socket first, so the receive thread can call this to replace a
        // failed one.
        if (socket != null) {
            socket.close();
            socket = null;
        }

        if (localHost.length() != 0)
            local = InetAddress.getByName(localHost);

        remote = InetAddress.getByName(remoteHost);

        socket = levelHandler.createSocket(local, localPort, reuseAddress);
        reuseAddress = levelHandler.configureReuse(socket);

        // receive calls time out so the receive thread can notice changes
        socket.setSoTimeout(100);

        // Multicast mode connects the socket to the remote endpoint, so a zero remotePort fails
        // with error 116 before connecting.
        if (multicast) {
            if (remotePort == 0)
                throw new CryptoException2(116, StringTable2.get(273, 69, 68));

            levelHandler.connectTo(socket, remote, remotePort);
        }

        levelHandler.setSendBuffer(socket, sendBufferSize);
        levelHandler.setReceiveBuffer(socket, receiveBufferSize);

        // The packet starts with empty data; sendData supplies the bytes for each send.
        sendPacket = new DatagramPacket(CryptoSession.EMPTY_BYTES, 0, remote, remotePort);
    }

    /**
     * The Time-To-Live for this socket. May only be changed while the socket is closed.
     *
     * @param t New TTL.
     */
    public void setTtl(int t) throws CryptoException2 {
        synchronized (lock) {
            if (state == STATE_RUNNING)
                throw new CryptoException2(112, StringTable2.get(394, 56, 97));

            ttl = t;
        }
    }

    /**
     * The port to which send packets will be sent.
     *
     * @param port The new value of this property.
     */
    public void setRemotePort(int port) throws CryptoException2 {
        // While running and not multicast, the new port goes straight into sendPacket; a multicast
        // socket is connected, so the change is refused with error 115.
        synchronized (lock) {
            if (state == STATE_RUNNING) {
                if (multicast)
                    throw new CryptoException2(115, StringTable2.get(712, 56, 22));

                sendPacket.setPort(port);
            }

            remotePort = port;
        }
    }

    /**
     * Opens or closes the socket.
     *
     * @param b New value for this property.
     */
    public void setRunning(boolean b) throws CryptoException2 {
        // The receive thread is started while lock is held, so its opening synchronized block
        // waits until setRunning has set state and returned. Any IOException from opening closes
        // everything again and is rethrown wrapped. Turning off a closed connection does nothing.
        synchronized (lock) {
            if (b) {
                if (state == STATE_RUNNING)
                    throw new CryptoException2(104, StringTable2.get(247, 26, 29));

                try {
                    openSocket();

                    // The enabled value from the base class becomes the thread's daemon flag.
                    receiveThread = new ReceiveThread(enabled);
                    receiveThread.start();
                    state = STATE_RUNNING;
                } catch (IOException e) {
                    closeSocket();
                    throw new CryptoException2(e);
                }
            } else {
                if (state == STATE_RUNNING)
                    closeSocket();
            }
        }
    }

    /**
     * A null array or a zero count returns quietly before taking the lock; otherwise the socket
     * must be running, or error 109 is thrown.
     */
    public void sendData(byte[] data, int ofs, int count)
            throws CryptoException2 {
        if (data == null || count == 0) {
            return;
        }

        synchronized (lock) {
            if (state != STATE_RUNNING)
                throw new CryptoException2(109, StringTable2.get(450, 42, 88));

            try {
                levelHandler.setPacketData(sendPacket, data, ofs, count);
                socket.send(sendPacket);
                refresh();
            } catch (IOException e) {
                throw new CryptoException2(e);
            }
        }
    }

    public void setSendBufferSize(int size) throws CryptoException2 {
        synchronized (lock) {
            if (state == STATE_RUNNING) {
                try {
                    levelHandler.setSendBuffer(socket, size);
                } catch (SocketException e) {
                    throw new CryptoException2(e);
                }
            }

            sendBufferSize = size;
        }
    }

    /**
     * A null host is stored as empty. While running, the name is resolved and put into sendPacket,
     * and a lookup failure leaves remoteHost unchanged.
     */
    public void setRemoteHost(String host) throws CryptoException2 {
        synchronized (lock) {
            if (host == null) {
                host = "";
            }

            if (state == STATE_RUNNING) {
                if (multicast)
                    throw new CryptoException2(114, StringTable2.get(660, 52, 24));

                try {
                    sendPacket.setAddress(InetAddress.getByName(host));
                } catch (UnknownHostException e) {
                    throw new CryptoException2(e);
                }
            }

            remoteHost = host;
        }
    }

    /**
     * notifyAll wakes a receive thread that is waiting for receiveReady, so it can deliver at
     * once.
     */
    public void setReceiveReady(boolean b) {
        synchronized (lock) {
            receiveReady = b;
            lock.notifyAll();
        }
    }

    /**
     * Sets the local port. May only be changed while the socket is closed.
     *
     * @param port The new value of this property.
     */
    public void setLocalPort(int port) throws CryptoException2 {
        synchronized (lock) {
            if (state == STATE_RUNNING)
                throw new CryptoException2(106, StringTable2.get(608, 52, 15));

            localPort = port;
        }
    }

    /**
     * Sets the local host. May only be changed while the socket is closed.
     *
     * @param host The new value for this property.
     */
    public void setLocalHost(String host) throws CryptoException2 {
        synchronized (lock) {
            if (state == STATE_RUNNING)
                throw new CryptoException2(107, StringTable2.get(556, 52, 111));

            if (host == null) {
                host = "";
            }

            localHost = host;
        }
    }

    /**
     * Sets whether or not this socket should operate in multicast mode. May only be
     * changed while the socket is closed.
     *
     * @param m New value for this property.
     */
    public void setMulticast(boolean m) throws CryptoException2 {
        synchronized (lock) {
            if (state == STATE_RUNNING)
                throw new CryptoException2(117, StringTable2.get(342, 52, 125));

            multicast = m;
        }
    }

    /**
     * Receives datagrams on the socket captured at start and copies each into its own array before
     * handing it on; closeSocket clears running.
     */
    public class ReceiveThread extends Thread {
        public boolean running = true;

        public ReceiveThread(boolean daemon) {
            setDaemon(daemon);
        }

        @Override
        public void run() {
            int bufferSize;
            DatagramPacket packet;
            DatagramSocket sock;

            // If closeSocket ran before this thread got the lock, the thread exits without
            // receiving.
            synchronized (lock) {
                if (!running)
                    return;

                bufferSize = receiveBufferSize;
                packet = new DatagramPacket(new byte[receiveBufferSize], receiveBufferSize);
                sock = socket;
            }

            while (true) {
                try {
                    synchronized (lock) {
                        int size = receiveBufferSize;
                        // A smaller size only shortens the packet length and keeps the larger
                        // array, while a bigger size allocates a new array. Starting from 2048, a
                        // change to 1024 reuses the array with length 1024, and a change to 4096
                        // allocates 4096 bytes.
                        if (size < bufferSize) {
                            packet.setLength(size);
                        } else if (size > bufferSize) {
                            packet.setData(new byte[size]);
                            bufferSize = receiveBufferSize;
                        }
                    }

                    // Blocks for at most 100 ms. The resulting timeout is an
                    // InterruptedIOException, which is ignored below, so the loop comes back and
                    // rereads the buffer size.
                    sock.receive(packet);

                    int packetLength = packet.getLength();
                    // The packet array is reused, so the data is copied out at its received
                    // length.
                    byte[] buf = new byte[packetLength];
                    System.arraycopy(packet.getData(), 0, buf, 0, packetLength);

                    refresh();
                    // receive shrinks the packet length to the datagram just read, so the length
                    // is reset before the next receive.
                    packet.setLength(receiveBufferSize);

                    synchronized (lock) {
                        // Waits in 100 ms steps while receiveReady is false. If running is cleared
                        // meanwhile, the packet is still delivered and the thread then returns.
                        // onPacketReceived runs while lock is held.
                        while (running && !receiveReady) {
                            try {
                                lock.wait(100);
                            } catch (InterruptedException e) {
                            }
                        }

                        onPacketReceived(buf, packet.getAddress().getHostAddress(), packet.getPort());
                        if (!running) {
                            return;
                        }
                    }
                } catch (InterruptedIOException e) {
                } catch (IOException e) {
                    // After closeSocket, the closed socket throws here, and the cleared running
                    // flag ends the thread.
                    synchronized (lock) {
                        if (!running) {
                            return;
                        }

                        CryptoException2 exception = new CryptoException2(e);
                        onError(exception.errorCode, exception.getMessage());

                        boolean reopen = false;

                        // Reopens only when recoverOnError is set, the error code is 700 and the
                        // message matches a fixed table string; a failed reopen is ignored, and
                        // the loop continues on the old socket.
                        if (recoverOnError && exception.errorCode == 700
                                && exception.getMessage().equalsIgnoreCase(
                                StringTable2.get(768, 27, 62)))
                            reopen = true;

                        if (reopen) {
                            try {
                                openSocket();
                                sock = socket;
                            } catch (IOException ioe) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Throws NullPointerException as written, so any reported error ends the receive thread unless
     * a subclass overrides this method.
     */
    @Override
    public void onError(int i, String s) {
        throw null;
    }

    /**
     * Also throws NullPointerException as written, so a received packet ends the receive thread
     * unless a subclass overrides this method.
     */
    public void onPacketReceived(byte[] data, String host, int port) {
        throw null;
    }
}
