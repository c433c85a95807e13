package me.com.mitario.events.offer;

import me.com.mitario.models.RideOffer;

/**
 * Posted when a ride offer is shown to the driver.
 */
public class OfferShownEvent {

    public final RideOffer rideOffer;

    public OfferShownEvent(RideOffer rideOffer) {
        this.rideOffer = rideOffer;
    }
}
