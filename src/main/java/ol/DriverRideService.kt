/*
 * Declares driver sign-in and session calls, plus lookups for active rides and credit card
 * configuration. login, loginByPhone and createSession each emit a Result-wrapped
 * DriverSessionResponse through a Flow. saveDriverSession and updateDriverSession instead take
 * such a Result, with a nullable payload, and return nothing.
 */
package ol

interface DriverRideService {
    suspend fun fetchCreditCardConfig(areaCode: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse>>
    /**
     * Three Strings in a row, so pass phoneNumber, regionCode and action by name. The call emits a
     * CreateOTPSessionResponse, the same type that OtpSessionService.createOtpSession gives.
     */
    suspend fun createTemporarySession(
        phoneNumber: String,
        regionCode: String,
        action: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse>>

    suspend fun fetchActiveRides(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<List<me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData>>>
    /**
     * Accepts the Result itself, not the unwrapped response. Because the payload type is nullable,
     * the Result it is given may carry null.
     */
    suspend fun saveDriverSession(result: me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse?>)
    suspend fun login(
        password: String,
        isCtsProfileMatch: Boolean,
        isBasicIntegrity: Boolean
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse>>

    /**
     * Adds phoneNumber ahead of the same password and two Boolean flags as login.
     */
    suspend fun loginByPhone(
        phoneNumber: String,
        password: String,
        isCtsProfileMatch: Boolean,
        isBasicIntegrity: Boolean
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse>>

    suspend fun createSession(temporaryToken: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse>>
    suspend fun updateDriverSession(result: me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse?>)
}
