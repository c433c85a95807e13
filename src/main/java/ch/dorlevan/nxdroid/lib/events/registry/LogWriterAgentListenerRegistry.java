package ch.dorlevan.nxdroid.lib.events.registry;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.lib.events.listener.LogWriterAgentListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the core's events to the app's {@link LogWriterAgentListener}s.
 */
public class LogWriterAgentListenerRegistry implements NxCore.Sink<Boolean> {

    private final List<LogWriterAgentListener> listeners = new CopyOnWriteArrayList<LogWriterAgentListener>();

    public void addListener(LogWriterAgentListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LogWriterAgentListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onEvent(Boolean event) {
        for (LogWriterAgentListener listener : listeners) {
            listener.onLogFilesSent(event);
        }
    }
}
