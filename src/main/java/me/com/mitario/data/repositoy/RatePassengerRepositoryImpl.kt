/*
 * Sends a driver's rating of a customer to the rating service. It builds a one-element request
 * list and posts it to a URL derived from a base address, which is read from preferences when the
 * repository is constructed.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.ratepassenger.PassengerRating
import me.com.mitario.data.datasource.remote.model.request.ratepassenger.RatePassengerRequest
import me.com.mitario.data.datasource.remote.rateapiservice.RatingApiService
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.concatUrl
import ol.FileUploadService
import okhttp3.ResponseBody

class RatePassengerRepositoryImpl(
    private val ratingApiService: RatingApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore
) : ApiHelper(apiHeaderProvider, sharedPrefs), FileUploadService {

    /**
     * Read once at construction, so later preference changes are not seen. The cast throws if the
     * stored value is not a String.
     */
    val ratingBaseUrl: String  = sharedPrefs.getValue("RATING_BASE_URL", "https://feedback.example/api") as String

    override suspend fun ratePassenger(authToken:String?,userId:String,tripId:String,id:String?,reasons: ArrayList<String>,rating:Int,comment:String,isOrder:Boolean): Flow<Result<ResponseBody>> {
        // A null id throws at driverID before any request is made. isOrder sets the event to
        // order, and otherwise it is ride.
        val requestBody = RatePassengerRequest(
            subjectType = "customer",
            customerID = userId,
            event = if (isOrder) "order" else "ride",
            driverID = id!!,
            rideID =tripId,
            categories = reasons,
            rating = rating,
            comment = comment
        )
        val listRating = ArrayList<RatePassengerRequest>()
        listRating.add(requestBody)

        stringCache.clear()
        val headers = apiHeaderProvider.buildRequestHeaders()
        // A non-null token replaces any Authorization value from the provider, while a null token
        // leaves the provider's headers unchanged.
        authToken?.let { headers["Authorization"] = it }
        return serviceCall(cache = false) {
            ratingApiService.postPassengerRatingService(
                drivingId = concatUrl(ratingBaseUrl, "/ratings"),
                headers = headers,
                rateRequest = PassengerRating(ratings = listRating)
            )
        }
    }
}
