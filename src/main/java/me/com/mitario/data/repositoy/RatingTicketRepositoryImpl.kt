/*
 * Creates rating tickets by writing form fields into the inherited stringCache map and posting
 * that map with the provider's headers through serviceCall, with caching on. Both methods clear
 * the map first and then fill it, so the request is built only from the fields of the latest call.
 * The short form leaves out the user fields.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.helpcenter.RatingTicketResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.PreferenceStore
import ol.RatingTicketService

/**
 * RatingTicketRepositoryImpl
 *
 * Handles creation of rating/feedback tickets.
 */
class RatingTicketRepositoryImpl(
    private val apiService: ApiService,
    private val deviceUtil: DeviceUtil,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore,
    private val dbManager: DBManager
) : ApiHelper(apiHeaderProvider, sharedPrefs),RatingTicketService {

    override suspend fun createRatingTicket(
        rating: Int,
        reportIssueId: String,
        id: String,
        userId: String
    ): Flow<Result<RatingTicketResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        // Clearing first matters because both methods share this map. Without it, the user_id and
        // user_type left by a full call would also be sent with a later short call.
        stringCache.clear()
        // The rating is sent as text, so a rating of 4 becomes the field value 4.
        stringCache["rating"] = rating.toString()
        stringCache["report_issue_id"] = reportIssueId
        stringCache["id"] = id
        stringCache["user_id"] = userId
        stringCache["user_type"] = "driver"
        return serviceCall(cache = true) {
            apiService.postRatingTicket(
                headers = headers,
                stringCache
            )
        }
    }

    override suspend fun createRatingTicketShort(
        rating: Int,
        reportIssueId: String,
        id: String
    ):Flow<Result<RatingTicketResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        stringCache.clear()
        stringCache["rating"] = rating.toString()
        stringCache["report_issue_id"] = reportIssueId
        stringCache["id"] = id
        return serviceCall(cache = true) {
            apiService.postRatingTicket(
                headers = headers,
                stringCache
            )
        }
    }
}
