package session

import ol.DriverRideService

/**
 * Opens a session with the one-time token from the OTP login.
 */
class CreateSessionUseCase(
    private val loginRepository: DriverRideService,
) {
    suspend operator fun invoke(otpToken: String) = loginRepository.createSession(otpToken)
}
