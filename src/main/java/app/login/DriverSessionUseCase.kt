package app.login

import ol.DriverRideService
import kotlinx.coroutines.flow.Flow
import me.com.mitario.data.datasource.remote.model.Result

class DriverSessionUseCase(
    private val loginRepository: DriverRideService,
) {

    /**
     * resetRequest is passed on as resetLogout. The other arguments keep their names.
     */
    suspend operator fun invoke(
        url: String,
        headersMap: String,
        isFromSelfSignUp: Boolean,
        resetRequest: Boolean,
    ): Flow<Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse>> =
        loginRepository.fetchDriverSessionFull(
            url,
            headersMap,
            isFromSelfSignUp,
            resetRequest,
        )

    /**
     * Not an operator overload. The Boolean headersMap is passed on as isFromSelfSignUp, and field
     * as type.
     */
    suspend fun invoke(
        field: String,
        headersMap: Boolean,
        resetDriverProfile: Boolean,
    ): Flow<Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse>> =
        loginRepository.fetchDriverSession(
            field,
            headersMap,
            resetDriverProfile,
        )
}
