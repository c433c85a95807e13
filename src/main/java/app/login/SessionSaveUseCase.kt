/*
 * Invoking it with session details, a remember-me flag and a prepay flag does nothing and returns
 * Unit.
 */
package app.login

import ol.DriverRideService

class SessionSaveUseCase(
    private val loginRepository: DriverRideService,
) {

    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(
        sessionId: String,
        driverLoginModel: String,
        rememberMe: Boolean,
        isPrePayEnabled: Boolean,
    ) {
    }
}
