package ol

interface DeewanService {
    suspend fun fetchDeewanToken(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.deewan.DeewanTokenResponse>>
    /**
     * All three arguments are Strings, so the type does not fix the format of birthDate; pass them
     * by name.
     */
    suspend fun requestDeewanOtp(
        id: String,
        mobile: String,
        birthDate: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.deewan.DeewanOTPResponse>>
}
