package ol

interface DeewanService {
    suspend fun fetchDeewanToken(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.deewan.DeewanTokenResponse>>
    /**
     * All three arguments are Strings, so the type does not tell the phone, code and token apart; pass them
     * by name.
     */
    suspend fun requestDeewanOtp(
        phone: String?,
        otp: String?,
        accessToken: String?
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.deewan.DeewanOTPResponse>>
}
