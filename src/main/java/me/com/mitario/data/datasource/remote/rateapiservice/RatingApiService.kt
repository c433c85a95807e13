/*
 * Retrofit endpoints for passenger rating: one fetches a full URL as a String Call, and the other
 * posts a PassengerRating body to a given URL.
 */
package me.com.mitario.data.datasource.remote.rateapiservice

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import me.com.mitario.data.datasource.remote.model.request.ratepassenger.PassengerRating
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

interface RatingApiService {
    @GET
    fun getBaseRatingUrl(@Url passengerRate: String): Call<String>

    /**
     * The caller supplies the full request URL and the headers on each call.
     */
    @POST
    suspend fun postPassengerRatingService(
        @Url drivingId: String,
        @HeaderMap headers: Map<String, String>,
        @Body rateRequest:PassengerRating
    ): Response<ResponseBody>

}
