/*
 * Wraps the promotion endpoints of the remote service so that each call returns a flow of results
 * built by the inherited serviceCall helper. Every request carries an Authorization header and a
 * driver id, both read from the current driver session at call time. Only the active-promotion
 * path has a side effect. Before it returns, it collects the flow and stores each successful
 * response in the local database with a timestamp in seconds.
 */
package me.com.mitario.data.repositoy

import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.drmService.DrmApiService
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.promotion.ActivePromotionResponse
import me.com.mitario.data.datasource.remote.model.response.promotion.PromotionResponse
import me.com.mitario.data.datasource.remote.model.response.promotion.SubscribePromotionResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.utils.PreferenceStore
import ol.PromotionService

class PromotionRepositoryImpl(
    apiHeaderProvider: HeaderProvider,
    private val dbManager: DBManager,
    sharedPrefs: PreferenceStore,
    private val drmApiService : DrmApiService
) :ApiHelper(apiHeaderProvider, sharedPrefs),PromotionService {

    /**
     * Suspends until the given flow completes, so fetchActivePromotion does not return until this
     * collection ends. It writes every Success into the cache and ignores other results. A clock
     * reading of 1,700,000,000,123 ms is stored as 1,700,000,000 seconds.
     */
    private suspend fun storeActivePromotion(response : Flow<Result<ActivePromotionResponse>>){
        response.collect{
            if(it is Result.Success){
                val currentTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                dbManager.cacheActivePromotion(it.data,currentTimeInSeconds)
            }
        }
    }

    override suspend fun fetchPromotions(): Flow<Result<PromotionResponse>> {
        val headers = HashMap<String, String>()
        // If no session is set, the safe call yields null and toString turns it into the literal
        // text null. The header and the driver id below are then sent as that text rather than
        // being left out.
        headers["Authorization"] = DriverSessionState.driverSessionResponse?.easyLocusToken.toString()

        return serviceCall(cache = false) {
            drmApiService.getPromotions(headers,driverId = DriverSessionState.driverSessionResponse?.driverId.toString())
        }
    }

    override suspend fun fetchActivePromotion(): Flow<Result<ActivePromotionResponse>> {
        val headers = HashMap<String, String>()

        headers["Authorization"] = DriverSessionState.driverSessionResponse?.easyLocusToken.toString()

        // The flow is collected once here to cache the result, then handed back to the caller.
        return serviceCall(cache = false) {
            drmApiService.getActivePromotion(headers,driverId = DriverSessionState.driverSessionResponse?.driverId.toString())
        }.also { storeActivePromotion(it) }
    }

    override suspend fun subscribePromotion(offerName : String): Flow<Result<SubscribePromotionResponse>> {
        val headers = HashMap<String, String>()

        headers["Authorization"] = DriverSessionState.driverSessionResponse?.easyLocusToken.toString()
        return serviceCall(cache = false) {
            drmApiService.subscribePromotion(headers,driverId = DriverSessionState.driverSessionResponse?.driverId.toString(), offerName)
        }
    }
}
