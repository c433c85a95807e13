/*
 * Declares help-center calls that fetch content for a normal or a blocked driver, save a fetched
 * HelpCenterResponse, and read a help-center URL.
 */
package ol

interface HelpCenterService {
    suspend fun fetchHelpCenterForBlockedUser(driverId: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.helpcenter.HelpCenterResponse>>
    suspend fun saveHelpCenter(response: me.com.mitario.data.datasource.remote.model.response.helpcenter.HelpCenterResponse)
    suspend fun fetchHelpCenter(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.helpcenter.HelpCenterResponse>>
    /**
     * Emits a bare String rather than a Result, so the type has no failure case.
     */
    suspend fun getHelpCenterUrl(): kotlinx.coroutines.flow.Flow<String>
}
