package usecase

import javax.inject.Inject
import ol.LorneVelService

class GetDashboardCacheUseCase @Inject constructor(
    private val dashboardRepository: LorneVelService,
) {
    suspend operator fun invoke() = dashboardRepository.getCachedKpis()
}
