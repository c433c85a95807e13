/*
 * Invoking it only writes a debug log entry tagged with the class name, making no request and
 * returning nothing.
 */
package app.login

import android.util.Log
import ol.DriverRideService

class GetDriverSessionUseCase(
    private val loginRepository: DriverRideService,
) {

    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(
        url: String,
        headersMap: String,
        isFromSelfSignUp: Boolean,
        resetRequest: Boolean,
    ) {
        // No-op apart from logging.
        Log.d("GetDriverSessionUseCase", "Invoke")
    }
}
