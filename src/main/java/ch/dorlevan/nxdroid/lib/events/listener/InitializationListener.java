package ch.dorlevan.nxdroid.lib.events.listener;

/**
 * Hears whether NxDroid.initialize succeeded.
 */
public interface InitializationListener {
    void onInitializationFinished(boolean success);
}
