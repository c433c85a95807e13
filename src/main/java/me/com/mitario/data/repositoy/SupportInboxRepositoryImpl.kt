/*
 * Serves the support inbox by combining remote page fetches through ApiService with local storage
 * through DBManager. The two fetch methods build fresh headers on each call and wrap the request
 * in serviceCall with cache = false, returning the flow without collecting it. The remaining
 * methods hand straight to dbManager for inserting, counting and marking entries read.
 */
package me.com.mitario.data.repositoy

import ol.SupportInboxService
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.helpcenter.SupportInboxResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.PreferenceStore

class SupportInboxRepositoryImpl(
    private val apiService: ApiService,
    private val deviceUtil: DeviceUtil,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore,
    private val dbManager: DBManager,
) : ApiHelper(apiHeaderProvider, sharedPrefs), SupportInboxService {
    override suspend fun fetchInbox(
        pageNumber: Int
    ): Flow<Result<SupportInboxResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        // The page number is sent as its decimal string, so page 3 goes out as "3".
        return serviceCall(cache = false) {
            apiService.getSupportInbox(headers, pageNumber.toString())
        }
    }

    override suspend fun saveInboxEntity(entity: SupportInboxEntity) {
        dbManager.insertSupportInbox(entity)
    }

    override suspend fun countInboxItems(type: String): Int {
        return dbManager.getSupportInboxCountByType(type)
    }


    override suspend fun fetchInboxPage(
        pageNumber: Int,
        driverID: String
    ): Flow<Result<SupportInboxResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        return serviceCall(cache = false) {
            // Unlike fetchInbox, this request also passes the literal "driver" and the given
            // driverID.
            apiService.getSupportInboxForBlockedUser(
                headers,
                pageNumber.toString(),
                "driver",
                driverID
            )
        }
    }

    override suspend fun countUnreadItems(type: String): Int {
        return dbManager.countSupportInbox(type)
    }

    /**
     * Returns whatever Int dbManager reports for the update.
     */
    override suspend fun markInboxItemRead(id: String): Int = dbManager.markSupportInboxRead(id)
}
