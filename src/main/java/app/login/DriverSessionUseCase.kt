package app.login

import ol.DriverRideService
import kotlinx.coroutines.flow.Flow
import me.com.mitario.data.datasource.remote.model.Result

class DriverSessionUseCase(
    private val loginRepository: DriverRideService,
) {

    /**
     * Logs in by phone number and password; the arguments are passed on unchanged.
     */
    suspend operator fun invoke(
        phoneNumber: String,
        password: String,
        isCtsProfileMatch: Boolean,
        isBasicIntegrity: Boolean,
    ): Flow<Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse>> =
        loginRepository.loginByPhone(
            phoneNumber,
            password,
            isCtsProfileMatch,
            isBasicIntegrity,
        )

    /**
     * Not an operator overload. Logs in by password; the arguments are passed on unchanged.
     */
    suspend fun invoke(
        password: String,
        isCtsProfileMatch: Boolean,
        isBasicIntegrity: Boolean,
    ): Flow<Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse>> =
        loginRepository.login(
            password,
            isCtsProfileMatch,
            isBasicIntegrity,
        )
}
