package usecase

import ol.DriverDataService

/**
 * Reads the driver, or updates the given fields of the driver.
 */
class DriverUseCase(
    private val mainRepository: DriverDataService,
) {
    suspend operator fun invoke(driverID: String) = mainRepository.fetchDriverData(driverID)

    suspend operator fun invoke(driverID: String, fields: HashMap<String, String>) = mainRepository.updateDriver(driverID, fields)
}
