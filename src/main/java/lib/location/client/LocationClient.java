package lib.location.client;

import android.content.Context;
import android.location.Location;

import app.location.LocationCallback;
import app.location.LocationUpdater;

/**
 * Location updates for the older services, on the app's LocationUpdater (the fused provider
 * where Play services are available). connect builds the request, requestUpdates starts the
 * updates, removeUpdates and disconnect stop them.
 */
public final class LocationClient {

    private final LocationUpdater updater;

    private LocationClient(LocationUpdater updater) {
        this.updater = updater;
    }

    public static LocationClient create(Context context, long intervalMs, long fastestIntervalMs, int priority,
                                        final LocationClientListener listener) {
        return new LocationClient(LocationUpdater.Companion.create(context, intervalMs, fastestIntervalMs, priority,
                new LocationCallback() {
                    @Override
                    public void onLocation(Location location) {
                        listener.onLocationChanged(location);
                    }

                    @Override
                    public void onError(Exception exception) {
                        listener.onError(exception);
                    }
                }));
    }

    public void connect() {
        updater.start();
    }

    public void requestUpdates() {
        updater.resume();
    }

    public void removeUpdates() {
        updater.stop();
    }

    public void disconnect() {
        updater.stop();
    }
}
