package ch.dorlevan.nxdroid.lib.events.listener;

/**
 * Hears the steps of a connectivity test (DNS, HTTP, TCP, socket) and its end.
 */
public interface ConnectivityTestListener {
    void onConnectivityTestStep(int index, String test, boolean passed);

    void onConnectivityTestEnd();
}
