/*
 * Asks the backend to delete the account that the request headers identify, and returns the
 * outcome as a Flow of Result.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.deleteAccount.DeleteAccountResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore
import ol.DeleteAccountService

class DeleteAccountRepositoryImpl(
    private val apiService: ApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore
) : ApiHelper(apiHeaderProvider, sharedPrefs), DeleteAccountService {


    override suspend fun deleteAccount(): Flow<Result<DeleteAccountResponse>> {
        // Headers are built when this method is called, not when the returned flow is collected,
        // so they reflect the state at call time.
        val requestHeaders = apiHeaderProvider.buildRequestHeaders()
        stringCache.clear()
        return serviceCall(false) {
            apiService.deleteAccount(requestHeaders)
        }


    }

}
