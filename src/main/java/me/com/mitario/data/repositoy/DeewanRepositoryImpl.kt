/*
 * Sends one-time passwords as text messages through an SMS gateway. The caller first gets an
 * access token from the sign-in endpoint, then passes it with a phone number and code to request
 * delivery. Endpoint addresses come from preferences, with built-in defaults. Each request goes
 * through the inherited serviceCall helper, so results arrive as a Flow of Result.
 */
package me.com.mitario.data.repositoy

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.deewan.DeewanApiService
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.deewan.DeewanOTPResponse
import me.com.mitario.data.datasource.remote.model.deewan.DeewanTokenResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.concatUrl
import ol.DeewanService

class DeewanRepositoryImpl(
    private val apiService: DeewanApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore
) : ApiHelper(apiHeaderProvider, sharedPrefs), DeewanService {
    /**
     * This is read once, at construction, so a preference changed later only takes effect in a new
     * repository. The stored value must be a String, or the cast throws.
     */
    private val baseUrl: String = sharedPrefs.getValue("DEEWAN_BASE_URL", "https://sms-gateway.example/jc-service/api/v1") as String
    private val baseUrlV2: String = sharedPrefs.getValue("DEEWAN_BASE_URL_V2", "https://sms-gateway.example/jc-service/api/v2") as String

    override suspend fun fetchDeewanToken(): Flow<Result<DeewanTokenResponse>> {
        return serviceCall(false) {
            apiService.SignIn(concatUrl(baseUrl,"/signin"))
        }
    }

    override suspend fun requestDeewanOtp(
        phone: String?,
        otp: String?,
        accessToken:String?
    ): Flow<Result<DeewanOTPResponse>> {
        return serviceCall(false) {
            // The second parameter keeps its default value
            apiService.sendOTP(concatUrl(baseUrl,"/messaging"),
                authorization = "Bearer $accessToken", body = JsonObject().apply {
                addProperty("messageText",otp )
                addProperty("recipients", phone)
                addProperty("senderName","RIDEAPP")
                addProperty("messageType", "text")

            })
        }

    }




}
