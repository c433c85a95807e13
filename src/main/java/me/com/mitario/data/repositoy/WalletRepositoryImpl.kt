package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore
import ol.WalletHistoryService

/**
 * Implementation of [WalletHistoryService].
 *
 * Handles remote calls to fetch transaction history and inherits helper methods
 * from [ApiHelper] for standardized response processing.
 */
class WalletRepositoryImpl(
    private val apiService: ApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore
) : ApiHelper(apiHeaderProvider, sharedPrefs), WalletHistoryService {

    override suspend fun fetchMonthlyWalletHistory(
        selectedMonth: Int,
        selectedYear: Int
    ): Flow<Result<WalletHistoryResponse>> {
        // Headers are built once, when this function runs, and reused by the request lambda.
        val headers = apiHeaderProvider.buildRequestHeaders()

        // Clearing first leaves only month and year in the caches for this request; those two keys
        // overwrite any earlier values.
        stringCache.clear()
        intCache["month"] = selectedMonth
        intCache["year"] = selectedYear

        // Make the API call to fetch monthly wallet transactions
        return serviceCall(cache = false) {
            apiService.fetchWalletMonthlyTransactionHistory(headers, intCache)
        }
    }

    override suspend fun fetchDailyWalletHistory(): Flow<Result<WalletHistoryResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        
        stringCache.clear()
        // Daily history always asks for the last seven days; selected month and year are not used
        // here.
        stringCache["period_type"] = "last_seven_days"
        // Fetch wallet history for daily
        return serviceCall(cache = false) {
            apiService.fetchWalletDailyTransactionHistory(headers, stringCache)
        }
    }
}
