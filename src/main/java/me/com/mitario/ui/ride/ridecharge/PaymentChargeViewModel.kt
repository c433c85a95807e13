/*
 * Runs ride payment, taximeter publishing and ride cleanup by delegating to injected use cases.
 * Payment and publishing results are exposed as StateFlows shared in a private main-thread scope,
 * which onCleared cancels. awaitPublishTaxiMeter lets a caller wait for the publish call without
 * keeping a flow.
 */
package me.com.mitario.ui.ride.ridecharge

import androidx.lifecycle.ViewModel
import usecase.ClearRideFromDbUseCase
import usecase.PostPaymentUseCase
import usecase.PublishTaxiMeterUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.payment.PaymentRequest
import me.com.mitario.endpoints.payment.PaymentResponse

internal class PaymentChargeViewModel(
    private val postPaymentUseCase: PostPaymentUseCase,
    private val clearRideFromDB: ClearRideFromDbUseCase,
    private val publishTaxiMeterUseCase: PublishTaxiMeterUseCase,
) : ViewModel() {

    /**
     * SupervisorJob keeps one failed sharing coroutine from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    suspend fun clearRide(rideId: String) {
        clearRideFromDB(rideId)
    }

    suspend fun postPayment(paymentRequest: PaymentRequest): StateFlow<Result<PaymentResponse?>?> {
        // Each call builds a new StateFlow that starts with Loading. The upstream runs while
        // collected and stops 5000 ms after the last collector leaves.
        return postPaymentUseCase(paymentRequest)
            .stateIn(scope, SharingStarted.WhileSubscribed(5000L), Result.Loading("Loading..."))
    }

    suspend fun publishTaxiMeter(rideId: String): StateFlow<Result<Void?>?> {
        return publishTaxiMeterUseCase(rideId)
            .stateIn(scope, SharingStarted.WhileSubscribed(5000L), Result.Loading("Loading..."))
    }

    /**
     * Publishes the taximeter and suspends until the call has answered.
     */
    suspend fun awaitPublishTaxiMeter(rideId: String?) {
        // A null ride id skips publishing. Otherwise only the first emission is awaited, and
        // collection then stops.
        rideId?.let { publishTaxiMeterUseCase(it).firstOrNull() }
    }

    override fun onCleared() {
        // Stops every StateFlow started by this view model.
        scope.cancel()
        super.onCleared()
    }

}
