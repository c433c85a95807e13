/*
 * Second Retrofit contract for the OTP flow. It sends typed request objects as bodies, serialized
 * by the configured converter, instead of form fields. The endpoint is given per call through
 * @Url, and headers are passed as a map.
 */
package me.com.mitario.data.datasource.remote.deewan

import app.request.CallVerifyRequest
import app.request.OTPSendRequest
import app.request.OTPVerifyRequest

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

import retrofit2.Response

import me.com.mitario.data.datasource.remote.model.response.stc.SendOTPTokenResponse
import me.com.mitario.data.datasource.remote.model.response.stc.VerifyOTPResponse

interface DeewanApiServiceV2  {
    @POST
    suspend fun sendOTPTokenV2(
        @Url path: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @Body body: OTPSendRequest
    ): Response<SendOTPTokenResponse>

    /**
     * Response<Void> means no body is parsed, so the caller can only check the status and headers.
     */
    @POST
    suspend fun verifyCall(
        @Url path: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @Body body: CallVerifyRequest
    ): Response<Void>

    @POST
    suspend fun verifyOTPV2(
        @Url path: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @Body body: OTPVerifyRequest
    ): Response<VerifyOTPResponse>
}
