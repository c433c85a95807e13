package me.com.mitario.models;

import java.util.HashMap;
import java.util.Map;

import me.com.mitario.managers.TaximeterManager;

/**
 * Splits the taximeter fare of a shared ride: each passenger pays for the share of the distance
 * driven since they boarded.
 */
public class FareCalculator {

    private Ride ride;
    private double totalDistance;
    private final Map<String, Double> boardedAt = new HashMap<>();

    public void update(double totalDistance, Ride ride) {
        this.totalDistance = totalDistance;
        this.ride = ride;
    }

    public void update(TaximeterManager taximeterManager, Ride ride) {
        update(TaximeterManager.getTotalDistance(), ride);
    }

    public void registerPassenger(String passengerId) {
        if (!boardedAt.containsKey(passengerId)) {
            boardedAt.put(passengerId, totalDistance);
        }
    }

    public double getPassengerValue(TaximeterManager taximeterManager, String passengerId) {
        double fare = taximeterManager.calculateFare();
        Double boarded = boardedAt.get(passengerId);
        if (ride == null || !ride.hasMultiplePassengers() || boarded == null || totalDistance <= 0) {
            return fare;
        }
        return fare * (totalDistance - boarded) / totalDistance;
    }

    public float getPassengerValue(TaximeterManager taximeterManager, String passengerId, float minimum) {
        return (float) Math.max(minimum, getPassengerValue(taximeterManager, passengerId));
    }

    /** The taximeter's fare while it runs, else the value the ride was given. */
    public double estimateFare(TaximeterManager taximeterManager, Ride ride, float rideValue) {
        update(taximeterManager, ride);
        return taximeterManager.isActive() ? taximeterManager.calculateFare() : rideValue;
    }
}
