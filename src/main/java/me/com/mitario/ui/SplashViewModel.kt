/*
 * View model for splash and login that wraps the session use cases. It validates an existing
 * session, requests an OTP session for a phone number, creates a session from an OTP token, and
 * caches session and driver data. The two creation calls become StateFlows in a private scope,
 * which runs on the default dispatcher with a supervisor job and a silent exception handler.
 * onCleared cancels that scope, which ends those flows.
 */
package me.com.mitario.ui

import androidx.lifecycle.ViewModel
import session.CacheDriverDataUseCase
import session.CacheDriverSessionUseCase
import session.CreateSessionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse
import app.login.CreateOtpSessionUseCase
import splash.ValidateSessionUseCase

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val validateSessionUseCase: ValidateSessionUseCase,
    private val temporarySessionAPIUseCase: CreateOtpSessionUseCase,
    private val createSessionUseCase: CreateSessionUseCase,
    private val cacheDriverSessionUseCase: CacheDriverSessionUseCase,
    private val cacheDriverDataUseCase: CacheDriverDataUseCase,
    val apiHeaderProvider: HeaderProvider
) : ViewModel() {
    /**
     * Registered under the CoroutineExceptionHandler key, so failures in this scope's coroutines
     * are swallowed.
     */
    val exceptionHandler: CoroutineExceptionHandler = SplashErrorHandler(CoroutineExceptionHandler)
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    /**
     * Arguments pass through unchanged, and the flow is returned as is, so it is not shared or
     * tied to this model's scope.
     */
    suspend fun validateSession(
        token: String?,
        isPrivateAPI: String?,
        config: String?,
        isAlreadyDefaultDomain: Boolean,
        isFromBackgroundServices: Boolean
    ): Flow<Result<DriverSessionResponse?>> {
        return validateSessionUseCase(
            token,
            isPrivateAPI,
            config,
            isAlreadyDefaultDomain,
            isFromBackgroundServices
        )
    }

    suspend fun createTemporarySession(
        countryCode: String,
        phone: String
    ): StateFlow<Result<CreateOTPSessionResponse?>> {
        // The purpose string "login_otp" is fixed here, so callers give only a country code and a
        // phone number. The StateFlow starts as Loading and stops 5000 ms after its last collector
        // leaves.
        return temporarySessionAPIUseCase(countryCode, phone, "login_otp")
            .stateIn(scope, SharingStarted.WhileSubscribed(5000), Result.Loading("Loading..."))
    }

    suspend fun createSession(otpToken: String):
        StateFlow<Result<DriverSessionResponse?>> {
        return createSessionUseCase(otpToken)
            .stateIn(scope, SharingStarted.WhileSubscribed(5000), Result.Loading("Loading..."))
    }

    /**
     * Takes the whole Result rather than an unwrapped response, so the use case decides how
     * Loading or failure states are handled.
     */
    suspend fun cacheDriverSession(driverSessionResponse: Result<DriverSessionResponse?>) {
        cacheDriverSessionUseCase(driverSessionResponse)
    }

    suspend fun cacheDriverData(driverSessionResponse: Result<DriverSessionResponse?>) {
        cacheDriverDataUseCase(driverSessionResponse)
    }
}
