package me.com.mitario.ui.wallet

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import usecase.GetDailyTransactionUseCase
import usecase.GetMonthlyTransactionUseCase

/**
 * View model responsible to provide transaction data for UI purpose
 * @property getDailyTransactionUseCase use case fetching daily transactions
 * @property getMonthlyTransactionUseCase use case fetching monthly transactions
 */
class WalletViewModel(
    private val getDailyTransactionUseCase: GetDailyTransactionUseCase,
    private val getMonthlyTransactionUseCase: GetMonthlyTransactionUseCase
) : ViewModel() {
    /**
     * This scope is cancelled in onCleared; its collections are independent of
     * viewModelScope.
     */
    private val scope = CoroutineScope(SupervisorJob().plus(Dispatchers.Default))

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    /**
     * Function responsible to provide daily transactions
     */
    suspend fun getDailyTransaction(): StateFlow<Result<WalletHistoryResponse>> =
        getDailyTransactionUseCase().stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000L),
            Result.Loading("Loading...")
        )

    /**
     * Function responsible to provide monthly transactions
     */
    suspend fun getMonthlyTransaction(
        days: Int,
        transactionType: Int
    ): StateFlow<Result<WalletHistoryResponse>> =
        getMonthlyTransactionUseCase(days, transactionType).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000L),
            Result.Loading("Loading...")
        )
}
