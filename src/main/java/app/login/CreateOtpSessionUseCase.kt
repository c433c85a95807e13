package app.login

import ol.DriverRideService
import kotlinx.coroutines.flow.Flow
import me.com.mitario.data.datasource.remote.model.Result

class CreateOtpSessionUseCase(
    private val loginRepository: DriverRideService,
) {

    /**
     * Forwards the phone number, region code and action unchanged. The response or error arrives
     * through the returned Flow.
     */
    suspend operator fun invoke(
        phoneNumber: String,
        regionCode: String,
        action: String,
    ): Flow<Result<me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse>> =
        loginRepository.createTemporarySession(
            phoneNumber,
            regionCode,
            action,
        )
}
