/*
 * Exposes the active-ride and payment flows and a passenger cancel action to the in-ride screen.
 * All work runs on a private scope built from a SupervisorJob on Dispatchers.Default, not on
 * viewModelScope. Each getter turns a use-case flow into a StateFlow that starts as Loading.
 * onCleared cancels the scope, which stops pending cancels and the shared upstreams.
 */
package me.com.mitario.ui.ride.inride

import androidx.lifecycle.ViewModel
import ride.GetActiveRideUseCase
import usecase.CancelRideFromDBUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.payment.BillingPaymentRequest
import payment.PaymentByLocationUseCase

class InRideViewModel(
    private val getPaymentByLocationUseCase: PaymentByLocationUseCase,
    private val cancelRideFromDBUseCase: CancelRideFromDBUseCase,
    @Suppress("SpellCheckingInspection") private val getActiveRideUseCase: GetActiveRideUseCase,
): ViewModel() {

    /**
     * Because of the SupervisorJob, one failing launch does not cancel the scope or the flows
     * shared in it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Runs fire-and-forget and returns the Job, so the caller can ignore the result or cancel it.
     */
    fun cancelRideFromPassenger(rideId: String) = coroutineScope.launch {
        cancelRideFromDBUseCase(rideId)
    }
    /**
     * Each call builds a new StateFlow. Its upstream keeps running for 5000 ms after the last
     * collector leaves, so a collector that returns within that window reuses it instead of
     * restarting.
     */
    suspend fun getActiveRide() = getActiveRideUseCase().stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = Result.Loading("Loading...")
    )

    /**
     * The same sharing rules apply, with a new StateFlow and upstream for every request passed in.
     */
    suspend fun getPaymentByLocation(billingPaymentRequest: BillingPaymentRequest) = getPaymentByLocationUseCase(
        billingPaymentRequest).stateIn(
            scope = coroutineScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = Result.Loading("Loading...")
        )

    override fun onCleared() {
        // This scope is not tied to the ViewModel, so without this cancel its coroutines would
        // outlive it.
        coroutineScope.cancel()
        super.onCleared()
    }


}
