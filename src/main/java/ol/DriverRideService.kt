package ol

interface DriverRideService {
    suspend fun fetchCreditCardConfig(driverId: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse>>
    /**
     * Three String ids in a row; use named arguments so the order cannot slip.
     */
    suspend fun createOtpWithCode(
        driverId: String,
        userID: String,
        otpCode: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse>>

    suspend fun fetchRides(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<List<me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData>>>
    /**
     * Takes the whole Result wrapper, not the response, so callers pass it on as received from the
     * Flow.
     */
    suspend fun saveDriverSession(byId: me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse?>)
    /**
     * Two Boolean flags in a row; name them at call sites so they cannot be swapped silently.
     */
    suspend fun fetchDriverSession(
        driverId: String,
        withCallback: Boolean,
        withRideHistory: Boolean
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse>>

    /**
     * Adds phoneNumber and userID ahead of the same two Boolean flags as fetchDriverSession.
     */
    suspend fun fetchDriverSessionFull(
        phoneNumber: String,
        userID: String,
        withCallback: Boolean,
        withRideHistory: Boolean
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse>>

    suspend fun fetchDriverSessionById(byId: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse>>
    /**
     * Like saveDriverSession, it takes the Result wrapper rather than the unwrapped response.
     */
    suspend fun updateDriverSession(byId: me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse?>)
}
