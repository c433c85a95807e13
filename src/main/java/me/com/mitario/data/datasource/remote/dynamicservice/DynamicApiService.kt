/*
 * Both methods GET whatever URL the caller passes, with the caller's headers. They return the body
 * as an untyped Gson JsonElement, which the caller must parse.
 */
package me.com.mitario.data.datasource.remote.dynamicservice

import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import retrofit2.Response

interface DynamicApiService {

    @GET
    suspend fun getConfiguration(
        @Url endpoint: String?,
        @HeaderMap headers: Map<String, String>
    ): Response<JsonElement>

    // region Drm

    @GET
    suspend fun getDrm(
        @Url endpoint: String?,
        @HeaderMap headers: Map<String, String>
    ): Response<JsonElement>

    // endregion
}
