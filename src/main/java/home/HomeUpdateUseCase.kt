package home

import ol.DriverStateService

class HomeUpdateUseCase(
    private val homeRepository: DriverStateService,
)
