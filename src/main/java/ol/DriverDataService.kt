package ol

interface DriverDataService {
    /**
     * loadProfileConfiguration and loadTranslations return nothing, so failures can only surface as exceptions.
     */
    suspend fun loadProfileConfiguration()
    suspend fun loadTranslations()
    /**
     * Fields must be a java.util.HashMap, not any Map.
     */
    suspend fun updateDriver(
        driverId: String,
        fields: java.util.HashMap<String, String>
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverData>>

    suspend fun checkVersionUpdate(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<String>>
    suspend fun fetchLatestAppVersion(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<String>>
    suspend fun fetchDriverData(driverId: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverData>>
    /**
     * Result<out Any> lets the payload be read only as Any; check its type before use.
     */
    suspend fun updateDevice(fcmToken: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out Any>>
    /**
     * Takes no driver id, unlike fetchDriverData and updateDriver.
     */
    suspend fun fetchDriverProperties(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverData>>
}
