package app.login

import ol.DriverRideService
import kotlinx.coroutines.flow.Flow
import me.com.mitario.data.datasource.remote.model.Result

class CreateOtpSessionUseCase(
    private val loginRepository: DriverRideService,
) {

    /**
     * Forwards the code, number hash and FCM token unchanged. The response or error arrives
     * through the returned Flow.
     */
    suspend operator fun invoke(
        code: String,
        numberHashString: String,
        fcmToken: String,
    ): Flow<Result<me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse>> =
        loginRepository.createOtpWithCode(
            code,
            numberHashString,
            fcmToken,
        )
}
