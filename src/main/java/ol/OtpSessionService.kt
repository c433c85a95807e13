package ol

interface OtpSessionService {
    suspend fun createOtpSession(
        phoneNumber: String,
        otpUrl: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse>>

    /**
     * Result<out Any> lets the payload be read only as Any, so callers must check its type before
     * using it.
     */
    suspend fun verifyOtpWithCode(
        otpCode: String,
        sessionId: String,
        requestId: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out Any>>

    /**
     * Also yields Result<out Any>, so the payload needs a type check.
     */
    suspend fun resendOtp(
        sessionId: String,
        url: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out Any>>

    suspend fun sendOtpToken(
        email: String,
        clientId: String,
        clientSecret: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.stc.SendOTPTokenResponse>>

    /**
     * Three String parameters in a row; pass them by name to keep value, id and token apart.
     */
    suspend fun confirmOtp(
        otpValue: String,
        otpId: String,
        otpToken: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out Any>>

    /**
     * Returns the same type as sendOtpToken but takes no clientId.
     */
    suspend fun requestOtpToken(
        email: String,
        clientSecret: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.stc.SendOTPTokenResponse>>
}
