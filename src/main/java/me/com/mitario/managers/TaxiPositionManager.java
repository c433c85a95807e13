package me.com.mitario.managers;

import android.location.Location;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.taxiposition.TaxiPositionEndpoint;
import me.com.mitario.endpoints.taxiposition.TaxiPositionResult;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.models.Ride;

/**
 * Sends the driver's last location, with the ride in progress and the offer statuses not yet
 * sent, to the taxi position endpoint.
 */
public class TaxiPositionManager {

    private static final TaxiPositionManager instance = new TaxiPositionManager();

    private final TaxiPositionEndpoint endpoint = new TaxiPositionEndpoint();

    public static TaxiPositionManager getInstance() {
        return instance;
    }

    /** Without a location fix nothing is sent and the callback is not called. */
    public void requestPosition(EndpointCallback<TaxiPositionResult> callback) {
        Location location = LocationTrackingService.getLastLocation();
        if (location == null) {
            return;
        }
        Ride ride = AppConfig.getInstance().getCurrentRide();
        String driverId = DriverManager.getInstance().getDriver() != null ? DriverManager.getInstance().getDriver().id : null;
        endpoint.publishTaxiPosition(location, ride != null ? ride.id : null, false,
                EventsManager.getInstance(EasyApp.getInstance(), driverId), callback);
    }
}
