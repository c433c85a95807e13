package usecase

import javax.inject.Inject
import ol.RideHistoryService

class GetLastWeekHistoryUseCase @Inject constructor(
    private val rideHistoryRepository: RideHistoryService,
) {
    suspend operator fun invoke() = rideHistoryRepository.fetchLastWeekHistory()
}
