/*
 * Loads the active rides from the remote API and submits boarding data for a ride, as an
 * implementation of RideBoardService built on ApiHelper's serviceCall. A fetch builds the headers
 * and runs the call without caching. It then collects the resulting flow, inserting the first ride
 * of a successful non-empty list through DBManager, and returns that same flow. Submission sends
 * the boarding request list for the given ride id, also uncached.
 */
package me.com.mitario.data.repositoy

import ol.RideBoardService
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.rideboard.RideBoardRequest
import me.com.mitario.data.datasource.remote.model.response.RideBoardResponse
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore

class RideBoardingRepositoryImpl constructor(
    private val apiService: ApiService, apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore, dbManager: DBManager
) : ApiHelper(apiHeaderProvider, sharedPrefs), RideBoardService {

    private val dbManager: DBManager

    init {
        this.dbManager = dbManager
    }

    override suspend fun fetchRideBoard(): Flow<Result<List<RideData>>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        val response = serviceCall(cache = false) { apiService.getActiveRides(headers) }
        // The flow is collected here before it is returned, so the local insert has finished by
        // the time the caller receives it.
        this.updateRideDb(response)
        return response
    }

    // Stores the first active ride of a successful response locally.
    private suspend fun updateRideDb(response: Flow<Result<List<RideData>>>) {
        response.collect {
            if (it is Result.Success) {
                // Non-success results and a null or empty ride list leave the database unchanged.
                if (!it.data.isNullOrEmpty()) {
                    dbManager.insertRideToDB(it.data!![0])
                }
            }
        }
    }

    override suspend fun submitRideBoard(
        rideID: String, rideBoardRequest: List<RideBoardRequest>
    ): Flow<Result<RideBoardResponse>> = serviceCall(cache = false) {
        // The headers are built inside the block, so they are created when serviceCall runs it
        // rather than before the call, as in fetchRideBoard.
        val headers = apiHeaderProvider.buildRequestHeaders()
        apiService.putRideBoarding(headers, rideBoardRequest, rideID)
    }
}
