package ch.dorlevan.nxdroid.lib.events.registry;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.lib.events.listener.HeatMapListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the core's events to the app's {@link HeatMapListener}s.
 */
public class HeatMapListenerRegistry implements NxCore.Sink<Integer> {

    private final List<HeatMapListener> listeners = new CopyOnWriteArrayList<HeatMapListener>();

    public void addListener(HeatMapListener listener) {
        listeners.add(listener);
    }

    public void removeListener(HeatMapListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onEvent(Integer event) {
        for (HeatMapListener listener : listeners) {
            listener.onHeatMapUpdated(event);
        }
    }
}
