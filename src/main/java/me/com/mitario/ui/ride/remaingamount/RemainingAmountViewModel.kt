/*
 * Exposes a ride's remaining-amount status lookup and a payment post as StateFlows for a screen to
 * collect. Each method shares its use case's flow through stateIn on a private main-thread scope.
 * Collectors first see a Loading result and then whatever the use case emits, until onCleared
 * cancels the scope.
 */
package me.com.mitario.ui.ride.remaingamount

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import usecase.GetRemainingPaymentStatusUseCase
import usecase.PostPaymentUseCase
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.payment.PaymentRequest
import me.com.mitario.endpoints.payment.PaymentResponse
import me.com.mitario.data.datasource.remote.model.response.payment.RemainingAmountStatusRes

class RemainingAmountViewModel(private val postPaymentUseCase: PostPaymentUseCase,
                               private val getRemainingPaymentStatusUseCase: GetRemainingPaymentStatusUseCase
) : ViewModel() {

    /**
     * SupervisorJob keeps a failure in one shared flow from cancelling the other flows running in
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    suspend fun getApplePayRemainingAmountStatus(rideId: String): StateFlow<Result<RemainingAmountStatusRes>> {
        // Every call builds a new StateFlow with its own upstream collection.
        // WhileSubscribed(5000) keeps that collection alive for 5 seconds after the last collector
        // leaves, so a brief gap does not restart the request.
        return getRemainingPaymentStatusUseCase.execute(rideId).stateIn(
            scope = scope,
            initialValue = Result.Loading("Loading..."),
            started = SharingStarted.WhileSubscribed(5000)
        )
    }

    suspend fun postPayment(paymentRequest: PaymentRequest): StateFlow<Result<PaymentResponse>> {
        return postPaymentUseCase.execute(paymentRequest).stateIn(
            scope = scope,
            initialValue = Result.Loading("Loading..."),
            started = SharingStarted.WhileSubscribed(5000)
        )
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
