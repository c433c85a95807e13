package splash

import ol.DriverSessionService

/**
 * Checks the stored session with the backend when the app starts.
 */
class ValidateSessionUseCase(
    private val splashRepository: DriverSessionService,
) {
    suspend operator fun invoke(token: String?, isPrivateAPI: String?, config: String?, isAlreadyDefaultDomain: Boolean, isFromBackgroundServices: Boolean) = splashRepository.startSession(token, isPrivateAPI, config, isAlreadyDefaultDomain, isFromBackgroundServices)
}
