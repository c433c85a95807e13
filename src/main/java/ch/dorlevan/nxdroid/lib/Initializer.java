package ch.dorlevan.nxdroid.lib;

import android.content.Context;

import ch.dorlevan.nxdroid.lib.events.listener.InitializationListener;

/**
 * Creates the NxDroid instance, with its core, and tells the listener whether that worked.
 */
class Initializer implements Runnable {

    private final Context context;
    private final InitializationListener listener;

    Initializer(Context context, InitializationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean success;
        try {
            NxDroid.createInstance(context);
            success = true;
        } catch (RuntimeException e) {
            success = false;
        }
        if (listener != null) {
            listener.onInitializationFinished(success);
        }
    }
}
