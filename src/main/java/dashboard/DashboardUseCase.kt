package dashboard

import ol.LorneVelService

class DashboardUseCase(
    private val dashboardRepository: LorneVelService,
)
