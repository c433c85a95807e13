/*
 * Sends a money transfer request and an OTP verification request to the backend, each returning a
 * Flow of Result built by serviceCall. Each method builds fresh headers and passes its request
 * object unchanged to ApiService.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.stc.OTPVerificationRequest
import me.com.mitario.data.datasource.remote.model.request.stc.TransferMoneyRequest
import me.com.mitario.data.datasource.remote.model.response.stc.OTPVerificationResponse
import me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore
import ol.TransferMoneyService

class STCRepositoryImpl(
    private val apiService: ApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore
) : ApiHelper(apiHeaderProvider, sharedPrefs), TransferMoneyService {

    override suspend fun transferMoney(transferMoneyRequest: TransferMoneyRequest): Flow<Result<TransferMoneyResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        // Both calls here pass cache = false to serviceCall and never touch stringCache, since the
        // request object carries all fields.
        return serviceCall(cache = false) {
            apiService.transferMoney(headers,transferMoneyRequest)
        }
    }

    /**
     * Sends the OTP request on its own; this class keeps nothing from transferMoney and passes
     * nothing along from it.
     */
    override suspend fun verifyTransferOtp(otpVerificationRequest: OTPVerificationRequest): Flow<Result<OTPVerificationResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        return serviceCall(cache = false) {
            apiService.verifyOTP(headers,otpVerificationRequest)
        }
    }

}
