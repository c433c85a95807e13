package dashboard

import ol.LorneVelService

class DashboardStatsUseCase(
    private val dashboardRepository: LorneVelService,
)
