package splash

import ol.DriverSessionService

/**
 * Checks the stored session with the backend when the app starts.
 */
class ValidateSessionUseCase(
    private val splashRepository: DriverSessionService,
) {
    suspend operator fun invoke(password: String?, token: String?, gcmId: String?, safetyNetCtsProfileMatch: Boolean, safetyNetBasicIntegrity: Boolean) = splashRepository.validateSession(password, token, gcmId, safetyNetCtsProfileMatch, safetyNetBasicIntegrity)
}
