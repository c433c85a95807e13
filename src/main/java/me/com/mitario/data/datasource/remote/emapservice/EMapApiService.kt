/*
 * getBaseEmapUrl fetches a string from a URL given by the caller, as a Call not yet run.
 * easyLocusDirection parses a /direction response into a Route.
 */
package me.com.mitario.data.datasource.remote.emapservice

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import me.com.mitario.data.datasource.local.entity.ride.Route
import retrofit2.Call
import retrofit2.Response

interface EMapApiService {

    @GET
    fun getBaseEmapUrl(
        @Url body: String
    ): Call<String>

    @GET("/direction")
    suspend fun easyLocusDirection(
        @HeaderMap headers: Map<String, String>,
        @QueryMap(encoded = true) query: Map<String, String>
    ): Response<Route>
}
