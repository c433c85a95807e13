package me.com.mitario.events.carpool;

import java.util.Map;
import me.com.mitario.models.Passenger;

/**
 * Carries the ride's passengers by id.
 */
public class CarpoolersEvent {

    public final Map<String, Passenger> passengers;

    public CarpoolersEvent(Map<String, Passenger> passengers) {
        this.passengers = passengers;
    }
}
