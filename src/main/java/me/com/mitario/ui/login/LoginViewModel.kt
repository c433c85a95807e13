/*
 * Exposes three use-case flows to the UI as StateFlows: the active ride, the driver session login
 * and the credit card top-up config. Each flow starts at Result.Loading until its upstream emits.
 * It also keeps a LiveData boolean loading flag that the UI toggles explicitly. Every call to one
 * of the suspend functions runs stateIn again, creating a new shared StateFlow in a private scope
 * that onCleared cancels.
 */
package me.com.mitario.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.login.CreditCardTopUpConfigUseCase
import app.login.DriverSessionUseCase
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse
import ride.GetActiveRideUseCase

class LoginViewModel(
    private val performLoginUseCase: DriverSessionUseCase,
    private val postAreaCodeUseCase: CreditCardTopUpConfigUseCase,
    private val getActiveRideUseCase: GetActiveRideUseCase,
) :
    ViewModel() {
    /**
     * Dispatchers.Default runs upstream collection off the main thread. The SupervisorJob keeps a
     * failure in one shared flow from cancelling the others in this scope.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope stops every sharing coroutine started here, so no use-case flow
        // keeps running after the ViewModel is gone.
        viewModelScope.cancel()
    }

    /**
     * WhileSubscribed(5000) keeps the upstream alive for 5000 ms after the last collector leaves
     * (5.seconds.inWholeMilliseconds). A collector that returns within that window resumes without
     * re-running the use case.
     */
    suspend fun getActiveRide(): StateFlow<Result<List<RideData>>> =
        getActiveRideUseCase().stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
            initialValue = Result.Loading("Loading...")
        )

    /**
     * LiveData.setValue must be called on the main thread, so showLoading and hideLoading must be
     * invoked from there.
     */
    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = loadingState

    fun showLoading() {
        loadingState.value = true
    }

    fun hideLoading() {
        loadingState.value = false
    }

    suspend fun performLogin(
        temporaryToken: String,
        keepLoggedIn: Boolean,
        isDevMode: Boolean
    ): StateFlow<Result<DriverSessionResponse>> {
        // The three arguments go to the use case unchanged. Calling performLogin twice starts two
        // independent upstream collections rather than sharing one.
        return performLoginUseCase.invoke(temporaryToken, keepLoggedIn, isDevMode)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
                initialValue = Result.Loading("Loading...")
            )
    }

    /**
     * WhileSubscribed(0) stops the upstream as soon as the last collector leaves. A later
     * collector first sees the last stored value, and then the use case runs again.
     */
    suspend fun postAreaCode(temporaryToken: String): StateFlow<Result<CreditCardTopUpConfigResponse>> =
        postAreaCodeUseCase(
            temporaryToken
        )
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(0.seconds.inWholeMilliseconds),
                initialValue = Result.Loading("Loading...")
            )
}
