package ride

import javax.inject.Inject
import ol.RideBoardService

class UpdateRideUseCase @Inject constructor(
    private val rideBoardingRepository: RideBoardService,
) {
    suspend operator fun invoke() = rideBoardingRepository.fetchRideBoard()
}
