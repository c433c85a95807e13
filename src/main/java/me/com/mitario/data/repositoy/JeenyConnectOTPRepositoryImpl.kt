/*
 * Builds driver OTP requests and sends them to a remote OTP gateway through two API versions,
 * wrapping each call in the inherited serviceCall so callers get a Flow of Result. The version-one
 * calls (session creation, send, verify) identify the driver by the id in DriverSessionState and
 * target baseUrl. The version-two calls add the caller's X-ET value as a header and target
 * baseUrlV2. sendOtpToken and verifyOtp share the inherited stringCache map as their request body,
 * clearing and refilling it on each call.
 */
package me.com.mitario.data.repositoy

import ol.OtpSessionService
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.deewan.DeewanApiService
import me.com.mitario.data.datasource.remote.deewan.DeewanApiServiceV2
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.stc.CreateSessionRequest
import me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse
import me.com.mitario.data.datasource.remote.model.response.stc.SendOTPTokenResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.concatUrl
import app.request.CallVerifyRequest
import app.request.OTPSendRequest
import app.request.OTPVerifyRequest

class JeenyConnectOTPRepositoryImpl(
    private val apiService: DeewanApiService,
    private val apiServiceV2: DeewanApiServiceV2,
    private val deviceUtil: DeviceUtil,
    private val mApiHeaderProvider: HeaderProvider,
    private val mSharedPrefs: PreferenceStore,
    private val translationManager: TranslationHelper
) : ApiHelper(mApiHeaderProvider, mSharedPrefs), OtpSessionService {

    /**
     * Assigned only by sendOtpTokenV2 just before its request; reading it before any such call
     * throws, as it is lateinit.
     */
    private lateinit var otpSendRequest : OTPSendRequest
    
    /**
     * Both base URLs are read once when the repository is built, so preference changes made later
     * do not reach this instance; the given literal is used when no value is stored.
     */
    val baseUrl: String = mSharedPrefs.getValue("DEEWAN_BASE_URL", "https://otp-gateway.example/otp-service/api/v1").toString()
    val baseUrlV2: String = mSharedPrefs.getValue("DEEWAN_BASE_URL_V2", "https://otp-gateway.example/otp-service/api/v2").toString()

    override suspend fun createOtpSession(
        action: String,
        channel: String
    ): Flow<Result<CreateOTPSessionResponse>> {
        val headers = mApiHeaderProvider.buildRequestHeaders()
        // When no driver session response is held, the id is sent as null rather than failing
        // here.
        val request = CreateSessionRequest(
            id = DriverSessionState.driverSessionResponse?.driverId,
            type = "driver",
            action = action,
            channel = channel,
            imei = deviceUtil.getDeviceId()
        )
        return serviceCall { apiService.createOTPSession(concatUrl(baseUrl, "/create-session"), headers, request) }
    }

    override suspend fun verifyOtpV2(
        xEt: String,
        action: String,
        otp: String
    ): Flow<Result<Any>> {
        val headers = mApiHeaderProvider.buildRequestHeaders()
        // Adds X-ET to the map returned by buildRequestHeaders, so that map must be mutable; the
        // same applies in the other version-two calls.
        headers["X-ET"] = xEt
        val request = OTPVerifyRequest(
            type = "driver",
            channel = "sms",
            action = action,
            otp = otp
        )
        return serviceCall { apiServiceV2.verifyOTPV2(concatUrl(baseUrlV2, "/verify"), headers, request) }
    }

    override suspend fun verifyCall(
        xEt: String,
        action: String
    ): Flow<Result<Any>> {
        val headers = mApiHeaderProvider.buildRequestHeaders()
        headers["X-ET"] = xEt
        val request = CallVerifyRequest(
            action = action,
            type = "driver",
        )
        return serviceCall { apiServiceV2.verifyCall(concatUrl(baseUrlV2, "/is-call-verified"), headers, request) }
    }

    override suspend fun sendOtpToken(
        token: String,
        channel: String,
        message: String
    ): Flow<Result<SendOTPTokenResponse>> {
        val headers = mApiHeaderProvider.buildRequestHeaders()
        // Clearing first removes keys such as "otp" from an earlier verifyOtp, or "message" from
        // an earlier send, so they do not leak into this body.
        stringCache.clear()

        // An empty message leaves the "message" key out instead of sending an empty string. For
        // example, message "" yields only id, type, token and channel.
        if(message.isNotEmpty())
            stringCache.putAll(
                mapOf(
                    "id" to DriverSessionState.driverSessionResponse?.driverId.orEmpty(),
                    "type" to "driver",
                    "token" to token,
                    "channel" to channel,
                    "message" to message
                )
            )
        else
            stringCache.putAll(
                mapOf(
                    "id" to DriverSessionState.driverSessionResponse?.driverId.orEmpty(),
                    "type" to "driver",
                    "token" to token,
                    "channel" to channel
                )
            )
        return serviceCall { apiService.sendOTPToken(concatUrl(baseUrl, "/send"), headers, stringCache) }
    }

    override suspend fun verifyOtp(
        otp: String,
        token: String,
        channel: String
    ): Flow<Result<Any>> {
        val headers = mApiHeaderProvider.buildRequestHeaders()
        // Clearing is needed because the previous send may have left a "message" key in the shared
        // map.
        stringCache.clear()
        stringCache.putAll(
            mapOf(
                "id" to DriverSessionState.driverSessionResponse?.driverId.orEmpty(),
                "type" to "driver",
                "token" to token,
                "channel" to channel,
                "otp" to otp
            )
        )
        return serviceCall { apiService.verifyOTP(concatUrl(baseUrl, "/verify"), headers,stringCache) }
    }

    override suspend fun sendOtpTokenV2(
        xEt: String,
        action: String
    ): Flow<Result<SendOTPTokenResponse>> {
        val headers = mApiHeaderProvider.buildRequestHeaders()
        headers["X-ET"] = xEt
        // Only the action "stc_payment_otp" carries a translated otpMessage; any other action is
        // sent without one, on the sms channel.
        otpSendRequest = if(action == "stc_payment_otp")
            OTPSendRequest(
                type = "driver",
                channel = "sms",
                action = action,
                otpMessage = translationManager.translate("stc_pay_new_sms_message")
            ) else OTPSendRequest(
                type = "driver",
                channel = "sms",
                action = action,
            )
        return serviceCall { apiServiceV2.sendOTPTokenV2(concatUrl(baseUrlV2, "/send"), headers, otpSendRequest) }
    }
}
