/*
 * Routes ride-offer events to the fragment. A started offer is always stored as pending first. If
 * the app is inactive, setElmShown(true) is called. Otherwise setElmShown() is called with its
 * default, and the offer is handled unless its bottom sheet is already the current destination.
 * Expired or rejected offers call setElmShown(), log a "ride_offer_expired" event and reset ride
 * state.
 */
package me.com.mitario.ui.home

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.DriverApplication
import me.com.mitario.R
import me.com.mitario.domain.manager.RideOfferEvent2
import me.com.mitario.utils.RideUtils

class HomeFragmentRideOfferCollector(
    private val fragment: HomeFragment
) : FlowCollector<RideOfferEvent2> {
    override suspend fun emit(value: RideOfferEvent2) {
        if (value is RideOfferEvent2.RideOfferStarted) {
            fragment.setPendingRideOffer(value.rideOffer)
            // The pending offer was already stored above, so it is kept even when this early
            // return skips showing it.
            if (!DriverApplication.isActive()) {
                fragment.getViewModelFrom(fragment).setElmShown(true)
                return
            }
            fragment.getViewModelFrom(fragment).setElmShown()
            // Only show the offer if its bottom sheet is not already on screen
            val currentDest = fragment.getNavController().currentDestination
            if (currentDest == null || currentDest.id != R.id.rideOfferBottomSheetFragment) {
                fragment.handleRideOffer(value.rideOffer)
            }
            return
        }
        if (value is RideOfferEvent2.RideOfferExpired ||
            value == RideOfferEvent2.RideOfferRejected
        ) {
            fragment.getViewModelFrom(fragment).setElmShown()
            RideUtils.logFirebaseEvent(fragment.getContext(), "ride_offer_expired")
            fragment.resetRideStateCallback()
        }
    }
}
