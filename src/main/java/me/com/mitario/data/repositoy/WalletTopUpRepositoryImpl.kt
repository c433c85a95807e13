/*
 * Sends a wallet top-up code to the remote service, either to insert credit or to validate it.
 * Each method clears the inherited stringCache map and fills it with just the given code before
 * calling serviceCall with cache = true. The request headers are built inside the request lambda.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.InsertCredit
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.ValidateCredit
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore
import ol.WalletTopUpService

/**
 * Implementation of [WalletTopUpService].
 * Handles wallet-related API requests such as adding or validating credit.
 */
class WalletTopUpRepositoryImpl(
    private val apiService: ApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore
) : ApiHelper(apiHeaderProvider, sharedPrefs), WalletTopUpService {

    override suspend fun insertCredit(code: String): Flow<Result<InsertCredit>> {
        // Clearing first keeps entries left by an earlier request out of this call's body.
        stringCache.clear()
        stringCache["code"] = code
        return serviceCall(cache = true) {
            apiService.insertCredit(apiHeaderProvider.buildRequestHeaders(), stringCache)
        }
    }

    override suspend fun validateCredit(code: String): Flow<Result<ValidateCredit>> {
        // Same request shape as insertCredit; only the endpoint differs.
        stringCache.clear()
        stringCache["code"] = code
        return serviceCall(cache = true) {
            apiService.validateCredit(apiHeaderProvider.buildRequestHeaders(), stringCache)
        }
    }
}
