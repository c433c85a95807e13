package me.com.mitario.data.repositoy

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.ServerTimeResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore
import ol.LastSyncStore
import ol.TimeProvider

/**
 * Default implementation of [LastSyncStore].
 *
 * This class interacts with the remote server to fetch the current timestamp.
 * It inherits from [ApiHelper] to use common API call logic.
 */
class TimeProviderRepositoryImpl(
    private val apiService: ApiService,
    private val mApiHeaderProvider: HeaderProvider,
    private val mSharedPrefs: PreferenceStore,
    private val timeProvider: TimeProvider
) : ApiHelper(mApiHeaderProvider, mSharedPrefs), LastSyncStore {

    /**
     * Processes the [ServerTimeResponse].
     * If the request is successful, it updates the last sync time in
     * [DriverSessionState] and records the device time of the sync.
     */
    private fun handleTimeResponse(resource: Result<ServerTimeResponse>) {
        // Only a successful result updates session state. currentServerTimeMillis reads the stored timestamp
        // as seconds and adds whole elapsed seconds: timestamp 1000 with 2500 ms elapsed gives
        // 1002 s, returned as 1002000 ms.
        if (resource is Result.Success) {
            // Save the server-provided timestamp
            resource.data?.let {
                DriverSessionState.lastSyncTime = it.timestamp
                // Store the device time of this sync to measure elapsed time later
                DriverSessionState.elapsedTime = timeProvider.getTimeMillis()
            }
        }
    }

    override suspend fun syncServerTime(code: String) {
        val headers = mApiHeaderProvider.buildRequestHeaders()
        // Only the first emission is taken, so this suspends until serviceCall yields one result.
        val config = serviceCall {
            apiService.serverTime(headers)
        }.first()
        // Any result other than success leaves the previous sync point in place.
        handleTimeResponse(config)
    }

    /**
     * Estimates the current server time from the last recorded sync.
     */
    override fun currentServerTimeMillis(): Long {
        // 1. Get current device time
        val currentElapsedTime = timeProvider.getTimeMillis()
        // 2. Calculate the delta since we last synced with the server
        val elapsedTimeDifference = currentElapsedTime - DriverSessionState.elapsedTime
        // 3. Add that delta to the original server timestamp
        val adjustedTimeSeconds = DriverSessionState.lastSyncTime +
                TimeUnit.MILLISECONDS.toSeconds(elapsedTimeDifference)
        // 4. Return as milliseconds
        return TimeUnit.SECONDS.toMillis(adjustedTimeSeconds)
    }
}
