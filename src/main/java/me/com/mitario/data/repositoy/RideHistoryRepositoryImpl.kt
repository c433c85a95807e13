/*
 * Fetches ride history in three ways and reads payment methods and job labels. Each of the three
 * network methods builds request headers, writes its query values into a map held by the instance,
 * and passes an ApiService call to serviceCall, which returns a Flow of
 * Result<RideHistoryResponse>. The other two methods read straight from DBManager and make no
 * request. The query maps are shared members that every call reuses, so each method writes its
 * keys just before its request.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.Flow
import ol.RideHistoryService
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.entity.driver_session.JobHistoryLabelEntity
import me.com.mitario.data.datasource.local.entity.driver_session.PaymentMethodsValuesEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.RideHistoryResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore

/**
 * apiHeaderProvider and sharedPrefs are plain constructor parameters handed to ApiHelper, so the
 * apiHeaderProvider used in the methods below must come from that base class.
 */
class RideHistoryRepositoryImpl constructor(
    private val apiService: ApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore,
    private val dbManager: DBManager

) : ApiHelper(apiHeaderProvider, sharedPrefs),RideHistoryService {



    override suspend fun fetchClosedWeekHistory(): Flow<Result<RideHistoryResponse>> {
        // Headers are built once, when the method is called, and the lambda below captures them.
        val headers = apiHeaderProvider.buildRequestHeaders()
        // stringCache is a member, not a local, so it is cleared first so that keys from an
        // earlier request are not sent with this one.
        stringCache.clear()
        stringCache["period_type"] = "last_week"

        // All three network methods pass false here.
        return serviceCall(false) {
            apiService.getRideHistory(headers, stringCache)
        }
    }

    override suspend fun fetchMonthlyHistory(
        month: Int,
        year: Int
    ): Flow<Result<RideHistoryResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        stringCache.clear()
        // month and year overwrite any earlier values under the same keys in intCache.
        intCache["month"] = month
        intCache["year"] = year

        return serviceCall(false) {
            // This request sends intCache, so the stringCache cleared above plays no part in it.
            apiService.fetchMonthlyRideHistory(headers, intCache)
        }
    }

    /**
     * Comes only from the local database, with no headers and no request.
     */
    override suspend fun fetchPaymentMethods(): List<PaymentMethodsValuesEntity> {
        return dbManager.getPaymentMethodsValues()
    }

    override suspend fun fetchLastWeekHistory(): Flow<Result<RideHistoryResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        stringCache.clear()
        // Same endpoint as fetchClosedWeekHistory; only period_type differs.
        stringCache["period_type"] = "last_seven_days"
        return serviceCall(false) {
            apiService.getRideHistory(headers, stringCache)
        }
    }

    /**
     * Like fetchPaymentMethods, this reads only from DBManager.
     */
    override suspend fun fetchJobLabels() : List<JobHistoryLabelEntity> {
        return dbManager.getJobHistoryLabels()
    }

}
