package usecase

import javax.inject.Inject
import ol.RideHistoryService

class GetMonthlyHistoryUseCase @Inject constructor(
    private val rideHistoryRepository: RideHistoryService,
) {
    suspend operator fun invoke(month: Int, year: Int) = rideHistoryRepository.fetchMonthlyHistory(month, year)
}
