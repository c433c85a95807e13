package me.com.mitario.managers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;

import me.com.mitario.endpoints.taximeter.TaximeterEndpoint;
import me.com.mitario.models.Taximeter;
import me.com.mitario.models.TaximeterParams;
import me.com.mitario.provider.ProviderContracts;
import me.com.mitario.services.RideService;
import me.com.mitario.taximeter.TaximeterStore;

/**
 * Holds the taximeter of the ride in progress, finds a stored one again by ride id, and sends the
 * finished trip.
 */
public class TaximeterManager {

    private static final TaximeterManager instance = new TaximeterManager();

    public Taximeter taximeter;

    public static TaximeterManager getInstance() {
        return instance;
    }

    /**
     * The stored row of the ride's taximeter with its stored points, or null when the ride has
     * none.
     */
    public Taximeter findTaximeter(ContentResolver resolver, String rideId) {
        if (rideId == null) {
            return null;
        }
        Cursor cursor = resolver.query(ProviderContracts.TaximeterUris.buildRideUri(rideId),
                new String[]{"taximeter_type", "taximeter_car_service", "taximeter_minimum_accuracy",
                        "taximeter_minimum_speed", "taximeter_boarding_fee", "taximeter_formula_identifier",
                        "taximeter_formula", "taximeter_formula_long_distance", "taximeter_threshold_long_distance"},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        TaximeterParams params;
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            params = new TaximeterParams();
            params.type = cursor.getString(0);
            params.carService = cursor.getString(1);
            params.minimumAccuracy = cursor.getFloat(2);
            params.minimumSpeed = cursor.getFloat(3);
            params.baseFare = cursor.getFloat(4);
            params.currency = cursor.getString(5);
            params.setLowTariff(cursor.getString(6));
            params.setHighTariff(cursor.getString(7));
            params.threshold = cursor.getFloat(8);
        } finally {
            cursor.close();
        }
        TaximeterStore store = new TaximeterStore();
        Taximeter found = new Taximeter(resolver, store, rideId, params);
        for (Location location : store.loadPoints(resolver, rideId)) {
            found.restoreLocation(location);
        }
        return found;
    }

    /** Makes a taximeter read back from the provider the current one, and has the ride service run it. */
    public void attachTo(Context context, Taximeter found) {
        taximeter = found;
        context.startService(new Intent(context, RideService.class).putExtra(RideService.EXTRA_START_TAXIMETER, true));
    }

    public boolean isActive() {
        return taximeter != null;
    }

    public boolean isTaximeterActive() {
        return isActive();
    }

    /** On hold while the car stands: the last location was slower than the minimum speed. */
    public boolean isOnHold() {
        if (taximeter == null) {
            return false;
        }
        Location last = taximeter.getLastLocation();
        return last != null && last.getSpeed() < taximeter.params.minimumSpeed;
    }

    public boolean isManualPrice() {
        return taximeter != null && TaximeterParams.TaximeterMode.EDITABLE.equals(taximeter.params.type);
    }

    public boolean isFareEditable() {
        return taximeter == null || !TaximeterParams.TaximeterMode.UNEDITABLE.equals(taximeter.params.type);
    }

    public double calculateFare() {
        if (taximeter == null) {
            return 0;
        }
        taximeter.price = taximeter.calculatePrice();
        return taximeter.price;
    }

    public static double getTotalDistance() {
        Taximeter current = instance.taximeter;
        return current != null ? current.getTrackedDistance() : 0;
    }

    public Taximeter getTripData() {
        return taximeter;
    }

    public void savePassengerCash(String deviceId, double passengerCash) {
        if (taximeter != null) {
            taximeter.driverPrice = passengerCash;
        }
    }

    /** Sends the finished trip and ends the ride's taximeter. */
    public void finishTrip(String deviceId, Taximeter trip) {
        if (trip != null) {
            new TaximeterEndpoint().publish(deviceId, trip, null);
        }
        taximeter = null;
    }
}
