package ch.dorlevan.nxdroid.lib.events.listener;

/**
 * Hears the HTTP status of each exchange with the NxDroid server.
 */
public interface ServerCommListener {
    void onServerResponse(int code);
}
