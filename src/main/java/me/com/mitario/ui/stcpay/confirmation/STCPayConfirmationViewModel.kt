/*
 * Runs a money transfer through the injected use case and exposes its progress as a state flow
 * that starts as Result.Empty. Each call to transferMoney sets Loading, then copies every result
 * the use case emits into that state.
 */
package me.com.mitario.ui.stcpay.confirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.stc.TransferMoneyRequest
import me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse
import stcpay.TransferMoneyUseCase

class STCPayConfirmationViewModel(private val transferMoneyUseCase: TransferMoneyUseCase) : ViewModel() {
    private val mutableState = MutableStateFlow<Result<TransferMoneyResponse>>(Result.Empty(null))
    val state: StateFlow<Result<TransferMoneyResponse>> = mutableState

    fun transferMoney(transferMoneyRequest: TransferMoneyRequest) {
        viewModelScope.launch {
            // Set before collecting, so observers see Loading even if the use case has not emitted
            // yet.
            mutableState.value = Result.Loading("Loading...")
            transferMoneyUseCase(transferMoneyRequest).collect {
                mutableState.value = it
            }
        }
    }
}
