package ch.dorlevan.nxdroid.lib.events.registry;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.lib.events.listener.PermissionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the core's events to the app's {@link PermissionListener}s.
 */
public class PermissionListenerRegistry implements NxCore.Sink<NxCore.PermissionEvent> {

    private final List<PermissionListener> listeners = new CopyOnWriteArrayList<PermissionListener>();

    public void addListener(PermissionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PermissionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onEvent(NxCore.PermissionEvent event) {
        for (PermissionListener listener : listeners) {
            if (event.granted) {
                listener.onPermissionsGranted(event.permissions);
            } else {
                listener.onPermissionsRequired(event.permissions);
            }
        }
    }
}
