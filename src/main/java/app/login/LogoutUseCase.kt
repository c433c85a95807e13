/*
 * Invoking it with a URL does nothing and returns Unit.
 */
package app.login

import ol.DriverRideService

class LogoutUseCase(
    private val loginRepository: DriverRideService,
) {

    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(url: String) {
    }
}
