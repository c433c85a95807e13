package home

import ol.DriverStateService

class HomeStatusUseCase(
    private val homeRepository: DriverStateService,
)
