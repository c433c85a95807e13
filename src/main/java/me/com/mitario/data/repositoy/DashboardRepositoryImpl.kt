/*
 * Fetches driver KPIs through the inherited serviceCall with caching on and saves each successful
 * result as JSON through DataStoreManager. getCachedKpis later returns that stored JSON string as
 * a Flow.
 */
package me.com.mitario.data.repositoy

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.dashboard.DriverKPIs
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore
import ol.LorneVelService

/**
 * Implementation of [LorneVelService] backed by the remote API and local cache.
 */
class DashboardRepositoryImpl(
    private val apiService: ApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore,
    private val dataStoreManager: DataStoreManager
) : ApiHelper(apiHeaderProvider, sharedPrefs), LorneVelService {

    override suspend fun fetchKpis(filterType: String): Flow<Result<DriverKPIs>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        val res = serviceCall(cache = true) {
            apiService.getDriverKPIs(headers, filterType)
        }
        // Cache successful results locally
        res.collect { result ->
            if (result is Result.Success) {
                // Success results with null data are skipped, so they leave the previous cache in
                // place.
                result.data?.let { saveKpis(it) }
            }
        }
        // This line is reached only after the collect above completes, so the method suspends
        // until the Flow ends.
        return res
    }

    override suspend fun getCachedKpis(): Flow<String> {
        return dataStoreManager.getDashboardCache()
    }

    override suspend fun saveKpis(kpis: DriverKPIs) {
        // The JSON is written with a default Gson, and getCachedKpis hands this string back
        // unparsed.
        val jsonString = Gson().toJson(kpis)
        dataStoreManager.cacheDashboard(jsonString)
    }
}
