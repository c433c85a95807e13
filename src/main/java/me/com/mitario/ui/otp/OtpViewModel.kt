/*
 * Exposes authentication, active-ride and device-update calls to the OTP screen as StateFlows.
 * Each method turns a use case's flow into a StateFlow with stateIn on one shared background
 * scope. The StateFlow starts at a Loading value and keeps the upstream running for five seconds
 * after the last collector leaves. onCleared cancels the scope, which stops every flow built from
 * it.
 */
package me.com.mitario.ui.otp

import ride.GetActiveRideUseCase
import androidx.lifecycle.ViewModel
import app.login.DeewanAuthUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.deewan.DeewanOTPResponse
import me.com.mitario.data.datasource.remote.model.deewan.DeewanTokenResponse
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import device.UpdateDeviceUseCase

class OtpViewModel(
    private val updateDeviceUseCase: UpdateDeviceUseCase,
    private val getActiveRideUseCase: GetActiveRideUseCase,
    private val deewanAPIUseCase: DeewanAuthUseCase
) : ViewModel() {

    /**
     * With SupervisorJob, one failed child does not cancel the others on this scope.
     * Dispatchers.Default runs the upstream work off the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Each call builds a new StateFlow with its own upstream collection, so repeated calls start
     * separate requests.
     */
    suspend fun getActiveRide(): StateFlow<Result<List<RideData>?>> {
        return getActiveRideUseCase.invoke()
            .stateIn(
                scope,
                SharingStarted.WhileSubscribed(5000),
                initialValue = Result.Loading("Loading...")
            )
    }

    suspend fun getDeewanToken(): StateFlow<Result<DeewanTokenResponse?>> {
        return deewanAPIUseCase.fetchDeewanToken()
            .stateIn(
                scope,
                SharingStarted.WhileSubscribed(5000),
                initialValue = Result.Loading("Loading...")
            )
    }

    /**
     * Passes phoneNumber, otp and token to the use case in that order.
     */
    suspend fun sendOTP(phoneNumber: String, otp: String, token: String): StateFlow<Result<DeewanOTPResponse?>> {
        return deewanAPIUseCase.requestDeewanOtp(phoneNumber,otp, token)
            .stateIn(
                scope,
                SharingStarted.WhileSubscribed(5000),
                initialValue = Result.Loading("Loading...")
            )
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    suspend fun updateDevice(token: String): StateFlow<Result<Any>> {
        return updateDeviceUseCase.invoke(token)
            .stateIn(
                scope,
                SharingStarted.WhileSubscribed(5000),
                initialValue = Result.Loading("Loading...")
            )
    }
}
