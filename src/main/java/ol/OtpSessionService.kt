/*
 * Declares OTP session creation, token sending and verification, split into two groups of calls.
 * sendOtpToken and verifyOtp work with a token and a channel. sendOtpTokenV2, verifyCall and
 * verifyOtpV2 work with an xEt and an action. Each verify call emits Result<out Any>, so a caller
 * learns the outcome from the Result rather than from a typed body.
 */
package ol

interface OtpSessionService {
    suspend fun createOtpSession(
        action: String,
        channel: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse>>

    /**
     * Adds the otp to the same xEt and action pair that verifyCall and sendOtpTokenV2 take.
     */
    suspend fun verifyOtpV2(
        xEt: String,
        action: String,
        otp: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out Any>>

    suspend fun verifyCall(
        xEt: String,
        action: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out Any>>

    suspend fun sendOtpToken(
        token: String,
        channel: String,
        message: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.stc.SendOTPTokenResponse>>

    /**
     * Three String parameters in a row; pass them by name to keep otp, token and channel apart.
     */
    suspend fun verifyOtp(
        otp: String,
        token: String,
        channel: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out Any>>

    /**
     * Returns the same type as sendOtpToken but takes no message.
     */
    suspend fun sendOtpTokenV2(
        xEt: String,
        action: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.stc.SendOTPTokenResponse>>
}
