package ride

import javax.inject.Inject
import ol.DriverRideService

/**
 * Fetches the driver's active rides.
 */
class GetActiveRideUseCase @Inject constructor(
    private val loginRepository: DriverRideService,
) {
    suspend operator fun invoke() = loginRepository.fetchActiveRides()
}
