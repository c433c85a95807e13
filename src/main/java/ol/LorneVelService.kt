/*
 * Fetches driver KPIs for a filter type, saves a DriverKPIs object, and reads the cached copy back
 * as a Flow of String.
 */
package ol

interface LorneVelService {
    suspend fun fetchKpis(filterType: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.dashboard.DriverKPIs>>
    suspend fun getCachedKpis(): kotlinx.coroutines.flow.Flow<String>
    suspend fun saveKpis(kpis: me.com.mitario.data.datasource.remote.model.response.dashboard.DriverKPIs)
}
