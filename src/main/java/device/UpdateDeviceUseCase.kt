package device

import javax.inject.Inject
import ol.DriverDataService

/**
 * Registers this device for the driver after an OTP login.
 */
class UpdateDeviceUseCase @Inject constructor(
    private val mainRepository: DriverDataService,
) {
    suspend operator fun invoke(token: String) = mainRepository.updateDevice(token)
}
