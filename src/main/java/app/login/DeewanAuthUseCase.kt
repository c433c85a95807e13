/*
 * Wraps the Deewan service: one call requests an OTP with a phone, code and access token, and the
 * other fetches a token, each returning the service's Flow unchanged.
 */
package app.login

import ol.DeewanService
import kotlinx.coroutines.flow.Flow
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.deewan.DeewanOTPResponse
import me.com.mitario.data.datasource.remote.model.deewan.DeewanTokenResponse

class DeewanAuthUseCase(
    private val deewanRepository: DeewanService,
) {
    /**
     * All three arguments may be null and are passed on by name without checks.
     */
    suspend fun requestDeewanOtp(
        phone: String?,
        otp: String?,
        accessToken: String?,
    ): Flow<Result<DeewanOTPResponse>> =
        deewanRepository.requestDeewanOtp(
            phone = phone,
            otp = otp,
            accessToken = accessToken,
        )

    suspend fun fetchDeewanToken(): Flow<Result<DeewanTokenResponse>> = deewanRepository.fetchDeewanToken()
}
