/*
 * Declares a money transfer and an OTP verification. Each call takes a request object and emits a
 * Result-wrapped response through a Flow.
 */
package ol

interface TransferMoneyService {
    suspend fun transferMoney(request: me.com.mitario.data.datasource.remote.model.request.stc.TransferMoneyRequest): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse>>
    /**
     * Takes a whole OTPVerificationRequest object rather than loose Strings.
     */
    suspend fun verifyTransferOtp(request: me.com.mitario.data.datasource.remote.model.request.stc.OTPVerificationRequest): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.stc.OTPVerificationResponse>>
}
