package ch.dorlevan.nxdroid.lib.events.listener;

/**
 * Hears whether the log files reached the server.
 */
public interface LogWriterAgentListener {
    void onLogFilesSent(boolean success);
}
