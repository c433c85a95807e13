package ch.dorlevan.nxdroid.lib.events.listener;

/**
 * Hears of each new device reading; NxDroid.getLatestCache returns it.
 */
public interface CacheListener {
    void onCacheUpdated();
}
