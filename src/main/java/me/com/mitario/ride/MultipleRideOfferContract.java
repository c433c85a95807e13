package me.com.mitario.ride;

import java.util.List;

import me.com.mitario.models.RideOffer;

/**
 * The list of ride offers open at once, with the driver's busy switch.
 */
public interface MultipleRideOfferContract {

    interface MultipleRideOfferView {
        void showRideOffers(List<RideOffer> rideOffers);

        void showAvailable();

        void showBusy();

        void onOfferExpired();

        void closeScreen();
    }
}
