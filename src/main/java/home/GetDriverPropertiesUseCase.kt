package home

import ol.DriverDataService

/**
 * The driver's properties, and the translation and profile-configuration files that go with them.
 */
class GetDriverPropertiesUseCase(
    private val mainRepository: DriverDataService,
) {
    suspend operator fun invoke() = mainRepository.fetchDriverProperties()

    suspend fun loadTranslations() = mainRepository.loadTranslations()

    suspend fun loadProfileConfiguration() = mainRepository.loadProfileConfiguration()
}
