package usecase

import javax.inject.Inject
import ol.PushTokenService

/**
 * Cancels the assigned ride with the backend.
 */
class CancelRideUseCase @Inject constructor(
    private val rideAssignedRepository: PushTokenService,
) {
    suspend fun execute(rideId: String) = rideAssignedRepository.cancelRide(rideId)
}
