package ch.dorlevan.nxdroid.lib.events.registry;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.lib.events.listener.ServerCommListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the core's events to the app's {@link ServerCommListener}s.
 */
public class ServerCommListenerRegistry implements NxCore.Sink<Integer> {

    private final List<ServerCommListener> listeners = new CopyOnWriteArrayList<ServerCommListener>();

    public void addListener(ServerCommListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ServerCommListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onEvent(Integer event) {
        for (ServerCommListener listener : listeners) {
            listener.onServerResponse(event);
        }
    }
}
