/*
 * Fetches help-center content from the API and keeps a JSON copy of it through DataStoreManager.
 * For a blocked user it sends a request with cache set to false, tagged "blacklist_user" and
 * carrying the driver ID. The general fetch uses a cached serviceCall, collects its flow to save
 * each successful payload through saveHelpCenter, and then returns that same flow.
 * getHelpCenterUrl reads back from DataStoreManager without a network call.
 */
package me.com.mitario.data.repositoy

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.helpcenter.HelpCenterResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import ol.HelpCenterService
import me.com.mitario.utils.PreferenceStore

class HelpCenterRepositoryImpl(
    private val apiService: ApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore,
    private val dataStoreManager: DataStoreManager
) : ApiHelper(apiHeaderProvider, sharedPrefs), HelpCenterService {

    override suspend fun fetchHelpCenterForBlockedUser(driverID: String): Flow<Result<HelpCenterResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        return serviceCall(cache = false) {
            apiService.getHelpCenterForBlockedUser(
                headers,
                "blacklist_user",
                driverID
            )
        }
    }

    override suspend fun fetchHelpCenter(): Flow<Result<HelpCenterResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        val res = serviceCall(cache = true) {
            apiService.getHelpCenter(headers)
        }
        // Store every successful response before handing the flow back
        res.collect { result ->
            if (result is Result.Success) {
                // A Success with null data is skipped. Because collect suspends until the flow
                // completes, fetchHelpCenter does not return before every emitted result has been
                // handled.
                result.data?.let { saveHelpCenter(it) }
            }
        }
        return res
    }

    override suspend fun saveHelpCenter(response: HelpCenterResponse) {
        // A new Gson instance turns the whole response into JSON on each call.
        val jsonString: String = Gson().toJson(response)
        dataStoreManager.cacheHelpCenter(jsonString)
    }

    override suspend fun getHelpCenterUrl(): Flow<String> {
        return dataStoreManager.getHelpCenterCache()
    }
}
