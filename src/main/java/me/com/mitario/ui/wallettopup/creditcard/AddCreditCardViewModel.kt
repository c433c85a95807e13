/*
 * Drives a credit-card wallet top-up screen. On creation it requests the card configuration for
 * the current session area and copies three database flows into LiveData that the screen observes.
 * The checkout-ID, payment-status and saved-card payment calls each turn a use-case flow into a
 * StateFlow that starts with Loading. These StateFlows are shared in a private main-thread scope
 * that onCleared cancels.
 */
package me.com.mitario.ui.wallettopup.creditcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.wallettopup.AllowedCardEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.HyperPayCardModelEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.MadaCardBinsEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse
import app.login.CreditCardTopUpConfigUseCase
import auth.AuthToken
import payment.HyperPaymentRequest
import payment.HyperPaymentResponse
import routing.RouteQuery
import routing.RouteResult
import hyperpay.AppModule

class AddCreditCardViewModel(
    private val hyperPayUseCases: AppModule,
    private val postAreaCodeUseCase: CreditCardTopUpConfigUseCase,
    private val dbManager: DBManager
) : ViewModel() {

    /**
     * SupervisorJob keeps one failed child from cancelling the others. The payment StateFlows are
     * shared in this scope, so it must be cancelled in onCleared to stop them.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val configLiveData = MutableLiveData<Result<CreditCardTopUpConfigResponse>>()
    private val hyperPayCardsLiveData = MutableLiveData<List<HyperPayCardModelEntity>>()
    private val madaCardBinsLiveData = MutableLiveData<List<MadaCardBinsEntity>>()
    private val allowedCardsLiveData = MutableLiveData<List<AllowedCardEntity>>()

    init {
        // Only runs when an area code exists. With no area, configLiveData never receives a value,
        // not even Loading.
        DriverSessionState.area?.code?.let { updateCreditCardConfigs(it) }
        getConfigDataDB()
    }

    /**
     * Each collect suspends for as long as its flow keeps emitting. A second collect in the same
     * coroutine would never be reached, so each flow gets its own launch.
     */
    private fun getConfigDataDB() {
        viewModelScope.launch {
            dbManager.hyperPayCards.collect { cards ->
                hyperPayCardsLiveData.value = cards
            }
        }
        viewModelScope.launch {
            dbManager.madaCardBins.collect { bins ->
                madaCardBinsLiveData.value = bins
            }
        }
        viewModelScope.launch {
            dbManager.allowedCards.collect { cards ->
                allowedCardsLiveData.value = cards
            }
        }
    }

    private fun updateCreditCardConfigs(areaCode: String) {
        viewModelScope.launch {
            // The initial Loading value means observers see Loading before the first result. The
            // flow is shared in scope but collected in viewModelScope, so both scopes can end it.
            val flow = postAreaCodeUseCase(areaCode)
                .stateIn(scope, SharingStarted.WhileSubscribed(), Result.Loading("Loading..."))

            flow.collect {
                configLiveData.value = it
            }
        }
    }

    /**
     * **fetchCheckoutID** sends a request to retrieve the checkout ID to the server.
     * @param postRequest The [RouteQuery] associated with the call.
     * @return A [StateFlow] of [Result] that emits the [RouteResult] response.
     */
    suspend fun fetchCheckoutID(postRequest: RouteQuery): StateFlow<Result<RouteResult>> {
        // Each call builds a new StateFlow and starts a new upstream request.
        // WhileSubscribed(5000) keeps the upstream running for 5 seconds after the last collector
        // leaves, so a quick re-subscribe reuses it.
        return hyperPayUseCases.fetchCheckoutId(postRequest).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )

    }

    suspend fun fetchHyperPayPaymentStatus(
        checkOutID: String,
        paymentBrand: String,
        resourcePath: String
    ): StateFlow<Result<AuthToken>> {
        return hyperPayUseCases.fetchPaymentStatus(checkOutID, paymentBrand, resourcePath).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }

    // --- Public Getters for LiveData ---
    fun getAllowedCardsLiveData(): LiveData<List<AllowedCardEntity>> = allowedCardsLiveData
    fun getHyperPayCardsLiveData(): LiveData<List<HyperPayCardModelEntity>> = hyperPayCardsLiveData
    fun getMadaCardBinsLiveData(): LiveData<List<MadaCardBinsEntity>> = madaCardBinsLiveData
    fun getConfigLiveData(): LiveData<Result<CreditCardTopUpConfigResponse>> = configLiveData

    override fun onCleared() {
        super.onCleared()
        // Stops every StateFlow shared in scope. viewModelScope is cancelled by the framework
        // separately.
        scope.cancel()
    }

    /**
     * Follows the same pattern as fetchCheckoutID: Loading first, then the use-case result, kept
     * alive for 5 seconds without subscribers.
     */
    suspend fun makeHyperPaymentForSavedCard(paymentRequest: HyperPaymentRequest): StateFlow<Result<HyperPaymentResponse>> {
        return hyperPayUseCases.makePaymentForSavedCard(paymentRequest).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }
}
