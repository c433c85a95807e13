package usecase

import javax.inject.Inject
import ol.RideHistoryService

class GetClosedWeekHistoryUseCase @Inject constructor(
    private val rideHistoryRepository: RideHistoryService,
) {
    suspend operator fun invoke() = rideHistoryRepository.fetchClosedWeekHistory()
}
