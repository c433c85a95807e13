package rideoffer

import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import ol.RideOfferService

/**
 * Accepts a ride offer.
 */
class AcceptRideUseCase(
    private val rideOfferBottomSheetRepository: RideOfferService,
) {
    suspend operator fun invoke(rideOfferData: RideOfferData, locale: String) = rideOfferBottomSheetRepository.submitRideOffer(rideOfferData, locale)

    suspend fun execute(rideOfferData: RideOfferData, rideOfferId: String) = rideOfferBottomSheetRepository.submitRideOffer(rideOfferData, rideOfferId)
}
