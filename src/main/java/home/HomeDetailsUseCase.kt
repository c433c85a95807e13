package home

import ol.DriverStateService

class HomeDetailsUseCase(
    private val homeRepository: DriverStateService,
)
