package rideoffer

import ol.RideOfferService

/**
 * Rejects a ride offer.
 */
class ManagerImpl(
    private val rideOfferBottomSheetRepository: RideOfferService,
) {
    suspend operator fun invoke(rideOfferId: String) = rideOfferBottomSheetRepository.cancelRideOffer(rideOfferId)

    suspend fun execute(rideOfferId: String) = rideOfferBottomSheetRepository.cancelRideOffer(rideOfferId)
}
