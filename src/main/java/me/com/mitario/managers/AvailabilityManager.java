package me.com.mitario.managers;

import me.com.mitario.EasyApp;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.driver.BusyResult;
import me.com.mitario.endpoints.driver.DriverEndpoint;
import me.com.mitario.models.Availability;

/**
 * The driver's availability as the older screens and services share it: free (online) or busy,
 * whether going online was asked for, and whether location tracking runs. Going online or offline
 * sends the availability to the server; the callers set the answer's status here.
 */
public final class AvailabilityManager {

    /** Told when the connection is back. */
    public interface AvailabilityListener {
        void onConnected();
    }

    /** A listener that reacts to the connection coming back; onConnected is that event. */
    public interface ConnectionListener extends AvailabilityListener {
        void onConnectionRestored();

        @Override
        default void onConnected() {
            onConnectionRestored();
        }
    }

    private static final AvailabilityManager instance = new AvailabilityManager();

    private Availability availability = Availability.BUSY;
    private boolean onlineRequested;
    private boolean running = true;

    private AvailabilityManager() {
    }

    public static AvailabilityManager getInstance() {
        return instance;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public boolean isBusy() {
        return availability == Availability.BUSY;
    }

    public boolean isAvailable() {
        return availability == Availability.FREE;
    }

    public boolean isOnline() {
        return availability == Availability.FREE;
    }

    public boolean isOnlineRequested() {
        return onlineRequested;
    }

    public void goOnline(EndpointCallback<BusyResult> callback) {
        onlineRequested = true;
        new DriverEndpoint().setBusyOrAvailable(Availability.FREE, callback);
    }

    public void goOffline(EndpointCallback<BusyResult> callback) {
        onlineRequested = false;
        new DriverEndpoint().setBusyOrAvailable(Availability.BUSY, callback);
    }

    /** Sends the current availability again; the answer tells whether the server agrees. */
    public void fetchStatus(EndpointCallback<BusyResult> callback) {
        new DriverEndpoint().setBusyOrAvailable(availability, callback);
    }

    public void updateBusyStatus(EndpointCallback<BusyResult> callback) {
        fetchStatus(callback);
    }

    public void setTrackingEnabled(boolean enabled) {
        EasyApp.getInstance().trackingEnabled = enabled;
    }

    /** Resumes after a pause; goes online again when that had been asked for. */
    public void start(EndpointCallback<BusyResult> callback) {
        running = true;
        if (onlineRequested) {
            goOnline(callback);
        }
    }

    /** Pauses while a screen such as the tutorial covers the lobby. */
    public void stop(EndpointCallback<BusyResult> callback) {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isActive() {
        return running;
    }
}
