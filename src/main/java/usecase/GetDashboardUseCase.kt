package usecase

import javax.inject.Inject
import ol.LorneVelService

class GetDashboardUseCase @Inject constructor(
    private val dashboardRepository: LorneVelService,
) {
    suspend operator fun invoke(startDate: String) = dashboardRepository.fetchKpis(startDate)
}
