package ch.dorlevan.nxdroid.lib.events.registry;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.connectivity.ConnectivityTestBuilder;
import ch.dorlevan.nxdroid.lib.events.listener.ConnectivityTestListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the core's events to the app's {@link ConnectivityTestListener}s.
 */
public class ConnectivityTestListenerRegistry implements NxCore.Sink<ConnectivityTestBuilder.TestEvent> {

    private final List<ConnectivityTestListener> listeners = new CopyOnWriteArrayList<ConnectivityTestListener>();

    public void addListener(ConnectivityTestListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectivityTestListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onEvent(ConnectivityTestBuilder.TestEvent event) {
        for (ConnectivityTestListener listener : listeners) {
            if (event.index < 0) {
                listener.onConnectivityTestEnd();
            } else {
                listener.onConnectivityTestStep(event.index, event.test, event.passed);
            }
        }
    }
}
