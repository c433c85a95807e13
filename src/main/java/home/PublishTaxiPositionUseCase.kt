package home

import android.location.Location
import ol.DriverStateService

/**
 * Publishes the driver's position; the answer carries the offers and balance state.
 */
class PublishTaxiPositionUseCase(
    private val homeRepository: DriverStateService,
) {
    suspend operator fun invoke(location: Location, isOnline: Boolean) = homeRepository.publishTaxiPosition(location, isOnline)
}
