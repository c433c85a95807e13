package home

import ol.DriverStateService

class HomeSettingsUseCase(
    private val homeRepository: DriverStateService,
)
