package ol

interface DriverDataService {
    /**
     * clearDriverData and logoutDriver return nothing, so failures can only surface as exceptions.
     */
    suspend fun clearDriverData()
    suspend fun logoutDriver()
    /**
     * Headers must be a java.util.HashMap, not any Map.
     */
    suspend fun fetchDriverDataWithHeaders(
        homeUrl: String,
        headers: java.util.HashMap<String, String>
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverData>>

    suspend fun fetchDriverToken(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<String>>
    suspend fun fetchDriverPhone(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<String>>
    suspend fun fetchDriverData(homeUrl: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverData>>
    /**
     * Result<out Any> lets the payload be read only as Any; check its type before use.
     */
    suspend fun updateDriverData(homeUrl: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out Any>>
    /**
     * Takes no homeUrl, unlike fetchDriverData and updateDriverData.
     */
    suspend fun fetchDriverDataLatest(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverData>>
}
