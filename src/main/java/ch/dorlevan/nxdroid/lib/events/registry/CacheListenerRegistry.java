package ch.dorlevan.nxdroid.lib.events.registry;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.cache.CacheStore;
import ch.dorlevan.nxdroid.lib.events.listener.CacheListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the core's events to the app's {@link CacheListener}s.
 */
public class CacheListenerRegistry implements NxCore.Sink<CacheStore.CacheEntry> {

    private final List<CacheListener> listeners = new CopyOnWriteArrayList<CacheListener>();

    public void addListener(CacheListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CacheListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onEvent(CacheStore.CacheEntry event) {
        for (CacheListener listener : listeners) {
            listener.onCacheUpdated();
        }
    }
}
