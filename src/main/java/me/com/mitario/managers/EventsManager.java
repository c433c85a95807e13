package me.com.mitario.managers;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import me.com.mitario.models.RideOffer;
import me.com.mitario.utils.DateHelper;

/**
 * What the driver did with each ride offer (received, accepted, refused, timed out), kept until a
 * position report has carried it to the server. Serialised as {"driver_id", "offers"}.
 */
public final class EventsManager {

    /** One offer's status for the driver, with its time in UTC. */
    public static class DriverOfferStatus {
        @SerializedName("ride_id")
        public final String rideId;
        @SerializedName("status")
        public final String status;
        @SerializedName("time")
        public final String time;

        DriverOfferStatus(String rideId, String status, String time) {
            this.rideId = rideId;
            this.status = status;
            this.time = time;
        }
    }

    private static EventsManager instance;

    @SerializedName("driver_id")
    private String driverId;
    @SerializedName("offers")
    private final List<DriverOfferStatus> offers = new ArrayList<>();

    private EventsManager() {
    }

    /** The one manager; a new driver's statuses replace the previous driver's. */
    public static synchronized EventsManager getInstance(Context context, String driverId) {
        if (instance == null) {
            instance = new EventsManager();
        }
        instance.setDriver(driverId);
        return instance;
    }

    private synchronized void setDriver(String driverId) {
        if (driverId != null && !driverId.equals(this.driverId)) {
            this.driverId = driverId;
            offers.clear();
        }
    }

    public void logOffersReceived(String driverId, List<RideOffer> rideOffers, long timestamp) {
        for (RideOffer offer : rideOffers) {
            log(driverId, offer.rideId, "received", timestamp);
        }
    }

    public void logAccept(String driverId, String rideId, long timestamp) {
        log(driverId, rideId, "accepted", timestamp);
    }

    public void logRefuse(String driverId, String rideId, long timestamp) {
        log(driverId, rideId, "rejected", timestamp);
    }

    public void logTimeout(String driverId, String rideId, long timestamp) {
        log(driverId, rideId, "timeout", timestamp);
    }

    private synchronized void log(String driverId, String rideId, String status, long timestamp) {
        setDriver(driverId);
        DateFormat format = DateHelper.INSTANCE.newDateTimeFormat();
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        offers.add(new DriverOfferStatus(rideId, status, format.format(timestamp)));
    }

    /** The statuses not yet sent, in the order they happened. */
    public synchronized List<DriverOfferStatus> getPendingStatuses() {
        return new ArrayList<>(offers);
    }

    /** Drops the statuses that a position report has delivered. */
    public synchronized void removeStatuses(List<DriverOfferStatus> sent) {
        offers.removeAll(sent);
    }
}
