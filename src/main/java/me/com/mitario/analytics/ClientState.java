package me.com.mitario.analytics;

/**
 * What the app reports about this client: its push token, until sign-out clears it.
 */
public final class ClientState {

    private static final ClientState instance = new ClientState();

    private String token;

    private ClientState() {
    }

    public static ClientState getInstance() {
        return instance;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** Forgets what was reported about this client, as at sign-out. */
    public void clear() {
        token = null;
    }

    public void reset() {
        clear();
    }
}
