package me.com.mitario.events.offer;

import me.com.mitario.models.RideOffer;

/**
 * Posted while the driver's acceptance of a ride offer is being sent.
 */
public class OfferAcceptingEvent {

    public final RideOffer rideOffer;

    public OfferAcceptingEvent(RideOffer rideOffer) {
        this.rideOffer = rideOffer;
    }
}
