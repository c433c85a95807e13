package me.com.mitario.models;

import android.content.ContentResolver;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.taximeter.TaximeterStore;
import me.com.mitario.utils.FareFormulas;

/**
 * The running meter of one ride: the accepted locations, the distance driven, the time moving
 * and the time waiting, and the price the ride's formula gives for them.
 */
public class Taximeter {

    public final String rideId;
    public final TaximeterParams params;
    public final List<Location> locations = new ArrayList<>();
    public double price;
    public double driverPrice;
    /** Seconds counted since the first location that has a time. */
    public long trackedDuration;
    private float distance;
    private long waitingTime;
    private final ContentResolver resolver;
    private final TaximeterStore store;

    public Taximeter(ContentResolver resolver, TaximeterStore store, Ride ride) {
        this(resolver, store, ride.id, ride.taximeterParams != null ? ride.taximeterParams : new TaximeterParams());
    }

    public Taximeter(ContentResolver resolver, TaximeterStore store, String rideId, TaximeterParams params) {
        this.resolver = resolver;
        this.store = store;
        this.rideId = rideId;
        this.params = params;
    }

    /**
     * A location less accurate than the minimum accuracy is dropped. Below the minimum speed the
     * time since the previous location counts as waiting, else the way to it counts as distance.
     */
    public synchronized void updateLocation(Location location) {
        if (!accept(location)) {
            return;
        }
        store.savePoint(resolver, rideId, location);
    }

    /** Adds a location already stored (a taximeter read back from the provider). */
    public synchronized void restoreLocation(Location location) {
        accept(location);
    }

    private boolean accept(Location location) {
        if (params.minimumAccuracy > 0 && location.hasAccuracy() && location.getAccuracy() > params.minimumAccuracy) {
            return false;
        }
        Location last = getLastLocation();
        if (last != null) {
            // The first point, the pickup that RideService adds, has no time: no seconds count from it.
            long seconds = last.getTime() == 0 ? 0 : Math.max(0, (location.getTime() - last.getTime()) / 1000);
            trackedDuration += seconds;
            if (location.getSpeed() < params.minimumSpeed) {
                waitingTime += seconds;
            } else {
                distance += last.distanceTo(location);
            }
        }
        locations.add(location);
        price = calculatePrice();
        return true;
    }

    public synchronized double calculatePrice() {
        String formula = params.selectTariff((float) price);
        if (formula == null || formula.isEmpty() || !FareFormulas.isValidExpression(formula)) {
            return params.baseFare + params.perKmRate * distance / 1000f
                    + params.perMinuteRate * (trackedDuration - waitingTime) / 60f;
        }
        return FareFormulas.createExpression(formula)
                .setVariable(FareFormulas.BOARDING_FEE, params.baseFare)
                .setVariable(FareFormulas.DISTANCE_IN_KM, distance / 1000.0)
                .setVariable(FareFormulas.DURATION_IN_MINUTE, (trackedDuration - waitingTime) / 60.0)
                .setVariable(FareFormulas.WAITING_TIME_IN_MINUTE, waitingTime / 60.0)
                .setVariable(FareFormulas.VALUE, price)
                .evaluate();
    }

    /** Meters driven. */
    public float getDistance() {
        return distance;
    }

    public float getTrackedDistance() {
        return distance;
    }

    /** Seconds moving. */
    public long getDuration() {
        return trackedDuration - waitingTime;
    }

    /** Seconds waiting. */
    public long getWaitingTime() {
        return waitingTime;
    }

    public synchronized Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    /** Where the meter stopped: the last location once the driver has charged the ride. */
    public Location getEndLocation() {
        return driverPrice > 0 ? getLastLocation() : null;
    }

    /** The passenger confirms with a PIN when the meter asks for more than the base fare. */
    public boolean requiresPin(double baseFare) {
        return price > baseFare;
    }

    public double getPriceVariation() {
        return driverPrice - price;
    }

    public synchronized String getCoordinates() {
        StringBuilder builder = new StringBuilder();
        for (Location location : locations) {
            if (builder.length() > 0) builder.append(';');
            builder.append(location.getLatitude()).append(',').append(location.getLongitude());
        }
        return builder.toString();
    }
}
