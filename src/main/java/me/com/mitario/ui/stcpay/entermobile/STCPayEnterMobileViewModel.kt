/*
 * Backs the mobile-entry step of a transfer. On creation it starts collecting the daily wallet
 * transactions into walletState. It looks up driver details for a phone number on demand and holds
 * a single mutable TransferMoneyRequest that setTransferDetails fills in. All of this work runs in
 * a private scope that onCleared cancels.
 */
package me.com.mitario.ui.stcpay.entermobile

import androidx.lifecycle.ViewModel
import usecase.DriverUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.stc.TransferMoneyRequest
import me.com.mitario.data.datasource.remote.model.response.DriverData
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse
import usecase.GetDailyTransactionUseCase as DailyTransactionUseCase

class STCPayEnterMobileViewModel(private val getDailyTransactionUseCase: DailyTransactionUseCase, private val getDriverDetailsUseCase: DriverUseCase) :
    ViewModel() {

    /**
     * SupervisorJob keeps one failed child, such as a driver lookup, from cancelling the
     * transaction collector, and the Default dispatcher runs that work off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val transferMoneyRequest= TransferMoneyRequest(0.0, "")

    private val mutableWalletState = MutableStateFlow<Result<WalletHistoryResponse>>(Result.Loading("Loading..."))
    val walletState: StateFlow<Result<WalletHistoryResponse>> = mutableWalletState

    init {
        getDailyTransaction()
    }

    private fun getDailyTransaction() {
        scope.launch {
            getDailyTransactionUseCase().collect {
                mutableWalletState.value = it
            }
        }
    }

    // Shared while collected; stays active 5 s after the last subscriber leaves
    suspend fun getDriverDetails(phone: String): StateFlow<Result<DriverData>> {
        val requestImage: Flow<Result<DriverData>> = getDriverDetailsUseCase(phone)
        // Each call builds a new shared flow in scope, so two calls with the same phone start two
        // separate lookups.
        return requestImage.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = Result.Loading("Loading...")
        )
    }
    fun setTransferDetails(phone: String, amount: Double) {
        // Mutates the shared request in place, so anything reading transferMoneyRequest sees the
        // new values without receiving a new object.
        transferMoneyRequest.phoneNumber = phone
        transferMoneyRequest.amount = amount
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
