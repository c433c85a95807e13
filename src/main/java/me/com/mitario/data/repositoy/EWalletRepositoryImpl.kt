/*
 * Keeps e-wallet details. Updating sends the wallet type and number to the server through the API,
 * and the list of wallet types is read straight from the local database as a Flow. The two paths
 * share only the inherited header and parameter helpers.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.entity.driver_session.WalletTypeEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.BaseResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore
import ol.WalletTypeService

class EWalletRepositoryImpl(
    private val apiService: ApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore,
    private val dbManager: DBManager
) : ApiHelper(apiHeaderProvider, sharedPrefs),WalletTypeService {


    override suspend fun updateEWalletInfo(type: String, number: String): Flow<Result<BaseResponse>> {
        val requestHeaders = apiHeaderProvider.buildRequestHeaders()
        // Clearing the shared map first keeps keys from earlier calls out of the request, so only
        // type and number are sent.
        stringCache.clear()
        stringCache["type"] = type
        stringCache["number"] = number

        return serviceCall(false){
            apiService.updateEWalletInfoDriver(requestHeaders, stringCache)
        }
    }

    override fun getWalletTypes(): Flow<List<WalletTypeEntity>> {
        return dbManager.walletTypes
    }

}
