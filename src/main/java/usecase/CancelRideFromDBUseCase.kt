package usecase

import javax.inject.Inject
import ol.PushTokenService

/**
 * Removes a cancelled ride from the local database.
 */
class CancelRideFromDBUseCase @Inject constructor(
    private val rideAssignedRepository: PushTokenService,
) {
    suspend operator fun invoke(rideId: String) = rideAssignedRepository.deleteRideFromDB(rideId)

    suspend fun execute(rideId: String) = rideAssignedRepository.deleteRideFromDB(rideId)
}
