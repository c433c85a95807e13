package splash

import ol.DriverDataService

/**
 * Asks the backend for the latest app version.
 */
class AppVersionUpdateUseCase(
    private val mainRepository: DriverDataService,
) {
    suspend operator fun invoke() = mainRepository.checkVersionUpdate()
}
