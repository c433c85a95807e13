/*
 * Declares the Retrofit endpoints for driver promotion campaigns: fetch the active campaign, list
 * campaigns, and subscribe to one with a PATCH. These paths have no leading slash, so Retrofit
 * resolves them relative to the base URL's own path.
 */
package me.com.mitario.data.datasource.remote.drmService

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query
import me.com.mitario.data.datasource.remote.model.response.promotion.ActivePromotionResponse
import me.com.mitario.data.datasource.remote.model.response.promotion.PromotionResponse
import me.com.mitario.data.datasource.remote.model.response.promotion.SubscribePromotionResponse
import retrofit2.Response

interface DrmApiService {

    @GET("api/drm/v2/drm-campaigns/{driver_id}")
    suspend fun getActivePromotion(
        @HeaderMap headers: Map<String, String>,
        @Path("driver_id") driverId: String
    ): Response<ActivePromotionResponse>

    /**
     * All three filter flags default to true, so a call that omits them asks for today's, upcoming
     * and missed campaigns together.
     */
    @GET("api/drm/v2/drm-campaigns-all/{driver_id}")
    suspend fun getPromotions(
        @HeaderMap headers: Map<String, String>,
        @Path("driver_id") driverId: String,
        @Query("today") today:Boolean = true,
        @Query("up_coming") upComing:Boolean = true,
        @Query("missed") missed:Boolean = true,
    ): Response<PromotionResponse>

    /**
     * The offer is named only in the query string; this request sends no body.
     */
    @PATCH("api/drm/v2/subscribe-campaign/{driver_id}")
    suspend fun subscribePromotion(
        @HeaderMap headers: Map<String, String>,
        @Path("driver_id") driverId: String,
        @Query("offer_name") offerName:String
    ): Response<SubscribePromotionResponse>
}
