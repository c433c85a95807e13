package usecase

import javax.inject.Inject
import me.com.mitario.models.Availability
import ol.DriverStateService

class SetDriverAvailabilityUseCase @Inject constructor(
    private val homeRepository: DriverStateService,
) {
    suspend fun execute(availability: Availability) = homeRepository.updateDriverState(availability)
}
