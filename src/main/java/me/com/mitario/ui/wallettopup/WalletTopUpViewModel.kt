/*
 * Loads credit card top-up configs for the current driver area and exposes credit code insert and
 * validate calls as state flows. Config results reach the UI through creditCardConfigs, which
 * CreditCardConfigCollector fills. Every flow is shared in a private background scope whose
 * upstream runs only while collected and starts as Loading; onCleared cancels that scope.
 */
package me.com.mitario.ui.wallettopup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.CreditCardTopUpConfigUseCase
import provider.AppModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.InsertCredit
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.ValidateCredit

class WalletTopUpViewModel(
    private val postAreaCodeUseCase: CreditCardTopUpConfigUseCase,
    private val walletTopUpUseCase: AppModule
) : ViewModel() {

    /**
     * SupervisorJob keeps one failed shared flow from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    internal val creditCardConfigs = MutableLiveData<Result<CreditCardTopUpConfigResponse>>()

    /**
     * Runs only when both the session area and its code are non-null; otherwise creditCardConfigs
     * gets no value.
     */
    init {
        DriverSessionState.area?.code?.let {
            updateCreditCardConfigs(it)
        }
    }

    private fun updateCreditCardConfigs(areaCode: String) {
        // Collecting in viewModelScope (main dispatcher) lets the collector assign LiveData
        // values; the StateFlow never completes, so this runs until the view model is cleared.
        viewModelScope.launch {
            postAreaCodeUseCase(areaCode).stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = Result.Loading("Loading...")
            ).collect(CreditCardConfigCollector(this@WalletTopUpViewModel))
        }
    }

    fun getCreditCardConfigs(): LiveData<Result<CreditCardTopUpConfigResponse>> {
        return creditCardConfigs
    }

    /**
     * Each call builds a new StateFlow that first holds Loading and fetches only while someone
     * collects it.
     */
    suspend fun insertCreditCode(code : String): StateFlow<Result<InsertCredit>> {
        return walletTopUpUseCase.insertCredit(code).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = Result.Loading("Loading...")
        )
    }

    suspend fun validateCreditCode(code: String): StateFlow<Result<ValidateCredit>> {
        return walletTopUpUseCase.validateCredit(code).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = Result.Loading("Loading...")
        )
    }

    /**
     * viewModelScope is cancelled by the framework, but this custom scope must be cancelled here
     * to stop its shared upstreams.
     */
    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}
