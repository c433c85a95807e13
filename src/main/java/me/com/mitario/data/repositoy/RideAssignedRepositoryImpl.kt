/*
 * Cancels a ride through the remote API and removes stored rides through DBManager, as an
 * implementation of PushTokenService built on ApiHelper. Cancellation resets the inherited string
 * cache, stores the ride id under "ride_id", and then passes the request to the inherited
 * serviceCall.
 */
package me.com.mitario.data.repositoy

import ol.PushTokenService
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore

class RideAssignedRepositoryImpl constructor(
    private val apiService: ApiService, private val mApiHeaderProvider: HeaderProvider,
    private val mSharedPrefs: PreferenceStore, private val dbManager: DBManager
) : ApiHelper(mApiHeaderProvider, mSharedPrefs), PushTokenService {

    override suspend fun cancelRide(rideID: String): Flow<Result<Void>> {
        // The cache is cleared first so that only this cancellation's ride id is in it, not values
        // left by an earlier call.
        stringCache.clear()
        val headers = mApiHeaderProvider.buildRequestHeaders()
        stringCache.putAll(mapOf("ride_id" to rideID))
        return serviceCall { apiService.cancelRide(headers, rideID) }
    }

    override suspend fun deleteRideFromDB(id: String) {
        dbManager.deleteRideFromDB(id)
    }
}
