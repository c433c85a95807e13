package usecase

import ol.DriverSessionService

class SplashDataUseCase(
    private val splashRepository: DriverSessionService,
)
