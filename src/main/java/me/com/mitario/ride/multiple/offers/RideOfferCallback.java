package me.com.mitario.ride.multiple.offers;

import java.util.List;

import me.com.mitario.models.RideOffer;

/**
 * Told by the ride offer service when the offers shown at once change.
 */
public interface RideOfferCallback {

    void updateOffers(List<RideOffer> offers);
}
