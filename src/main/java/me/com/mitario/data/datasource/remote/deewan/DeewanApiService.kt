/*
 * Retrofit contract for HTTP POST calls in a sign-in and OTP flow. Each call takes its full target
 * through @Url rather than a fixed relative path, so callers choose the endpoint. Calls are
 * suspend functions that return Response wrappers, so HTTP status codes reach the caller instead
 * of being thrown. Header handling differs per call: explicit Content-Type and Authorization
 * parameters, a header map, or form-encoded fields.
 */
package me.com.mitario.data.datasource.remote.deewan

import com.google.gson.JsonObject

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

import retrofit2.Response

import me.com.mitario.data.datasource.remote.model.deewan.DeewanOTPResponse
import me.com.mitario.data.datasource.remote.model.deewan.DeewanTokenResponse
import me.com.mitario.data.datasource.remote.model.request.stc.CreateSessionRequest
import me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse
import me.com.mitario.data.datasource.remote.model.response.stc.SendOTPTokenResponse
import me.com.mitario.data.datasource.remote.model.response.stc.VerifyOTPResponse

interface DeewanApiService {

    /**
     * Unless a caller supplies its own body, a new JSON object with apiKey and userName properties
     * is built for each call.
     */
    @POST
    suspend fun SignIn(
        @Url path: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Body body: JsonObject = JsonObject().apply {
            addProperty("apiKey", "YOUR_DEEWAN_API_KEY")
            addProperty("userName", "YOUR_DEEWAN_USERNAME")
        },
    ): Response<DeewanTokenResponse>


    @POST
    suspend fun sendOTP(
        @Url path: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("Authorization") authorization: String,
        @Body body: JsonObject
    ): Response<DeewanOTPResponse>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun createOTPSession(
        @Url path: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @Body body: CreateSessionRequest
    ): Response<CreateOTPSessionResponse>

    /**
     * With encoded = true, field names and values are sent exactly as given, so callers must
     * URL-encode them beforehand.
     */
    @FormUrlEncoded
    @POST
    suspend fun sendOTPToken(
        @Url path: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = true) fields: Map<String, String>
    ): Response<SendOTPTokenResponse>

    @FormUrlEncoded
    @POST
    suspend fun verifyOTP(
        @Url path: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = true) fields: Map<String, String>
    ): Response<VerifyOTPResponse>

}
