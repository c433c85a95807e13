package ch.dorlevan.nxdroid.core.connectivity;

import ch.dorlevan.nxdroid.core.NxConfig;
import ch.dorlevan.nxdroid.core.NxCore;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A connectivity test: its steps run in the order they were added, on a new thread, against the
 * server at NxConfig.ServerEndPoint. Each step's outcome and the end go to connectivitySource.
 */
public class ConnectivityTestBuilder {

    /** A step's outcome (index, passed) or, with index -1, the end of the test. */
    public static final class TestEvent {
        public final int index;
        public final String test;
        public final boolean passed;

        TestEvent(int index, String test, boolean passed) {
            this.index = index;
            this.test = test;
            this.passed = passed;
        }
    }

    public abstract static class Test {
        abstract boolean run(URL server) throws Exception;
    }

    /** The server's host name resolves. */
    public static final class DnsTest extends Test {
        @Override
        boolean run(URL server) throws Exception {
            return InetAddress.getByName(server.getHost()) != null;
        }
    }

    /** A GET of the server's /connectivity answers 2xx. */
    public static final class HttpTest extends Test {
        @Override
        boolean run(URL server) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/connectivity").openConnection();
            try {
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                int code = connection.getResponseCode();
                return code >= 200 && code < 300;
            } finally {
                connection.disconnect();
            }
        }
    }

    /** A TCP connection to the server's port opens. */
    public static final class TcpTest extends Test {
        @Override
        boolean run(URL server) throws Exception {
            Socket socket = new Socket();
            try {
                socket.connect(address(server), TIMEOUT);
                return socket.isConnected();
            } finally {
                socket.close();
            }
        }
    }

    /** Data goes both ways over a plain socket: a HEAD request gets a status line back. */
    public static final class SocketTest extends Test {
        @Override
        boolean run(URL server) throws Exception {
            Socket socket = new Socket();
            try {
                socket.connect(address(server), TIMEOUT);
                socket.setSoTimeout(TIMEOUT);
                OutputStream out = socket.getOutputStream();
                out.write(("HEAD /connectivity HTTP/1.0\r\nHost: " + server.getHost() + "\r\n\r\n").getBytes("US-ASCII"));
                out.flush();
                InputStream in = socket.getInputStream();
                byte[] head = new byte[5];
                return in.read(head) == 5 && new String(head, "US-ASCII").equals("HTTP/");
            } finally {
                socket.close();
            }
        }
    }

    static final int TIMEOUT = 10000;

    static InetSocketAddress address(URL server) {
        int port = server.getPort() != -1 ? server.getPort() : server.getDefaultPort();
        return new InetSocketAddress(server.getHost(), port);
    }

    private final List<Test> tests = new ArrayList<Test>();

    public void addTest(Test test) {
        tests.add(test);
    }

    /** Starts the test; false while another one runs. */
    public boolean start() {
        final NxCore core = NxCore.getInstance();
        if (!NxCore.connectivityTestRunning.compareAndSet(false, true)) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < tests.size(); i++) {
                        Test test = tests.get(i);
                        boolean passed;
                        try {
                            passed = test.run(new URL(NxConfig.ServerEndPoint));
                        } catch (Exception e) {
                            core.logs.logger.log("Connectivity test " + test.getClass().getSimpleName() + ": " + e);
                            passed = false;
                        }
                        core.eventBus.connectivitySource.publish(new TestEvent(i, test.getClass().getSimpleName(), passed));
                    }
                } finally {
                    NxCore.connectivityTestRunning.set(false);
                    core.eventBus.connectivitySource.publish(new TestEvent(-1, null, false));
                }
            }
        }).start();
        return true;
    }
}
