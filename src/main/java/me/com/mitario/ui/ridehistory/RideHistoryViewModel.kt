/*
 * Supplies ride history, help-center, payment-method and job-label data to the ride history screen
 * through injected use cases. Four methods turn their use case's flow into a StateFlow shared in a
 * private scope. Each StateFlow starts at Result.Loading and stops collecting upstream 5 seconds
 * after its last subscriber leaves. Payment methods and job history labels are returned exactly as
 * their use cases give them. onCleared cancels the scope, which ends every StateFlow made here.
 */
package me.com.mitario.ui.ridehistory

import androidx.lifecycle.ViewModel
import app.driver.DriverSettingsCache
import usecase.GetClosedWeekHistoryUseCase
import usecase.GetJobHistoryLabelsUseCase
import usecase.GetLastWeekHistoryUseCase
import usecase.GetMonthlyHistoryUseCase
import usecase.GetPaymentMethodsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.data.datasource.remote.model.Result
import support.GetHelpCenterUseCase

class RideHistoryViewModel(
    private val getLastWeekHistoryUseCase: GetLastWeekHistoryUseCase,
    private val getClosedWeekHistoryUseCase: GetClosedWeekHistoryUseCase,
    private val getMonthlyHistoryUseCase: GetMonthlyHistoryUseCase,
    private val getGetHelpCenterUseCase: GetHelpCenterUseCase,
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val getJobHistoryLabelsUseCase: GetJobHistoryLabelsUseCase,
    private val appState: DriverSettingsCache
) : ViewModel() {

    /**
     * SupervisorJob keeps one failing flow from cancelling the others, and Dispatchers.Default
     * runs upstream collection off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Each call makes a separate StateFlow with its own upstream, so callers should hold on to the
     * result rather than call again.
     */
    suspend fun getLastWeekHistoryUseCase() = getLastWeekHistoryUseCase.invoke().stateIn(
        scope,
        SharingStarted.WhileSubscribed(5000),
        Result.Loading("Loading...")
    )

    suspend fun getClosedWeekHistoryUseCase() = getClosedWeekHistoryUseCase.invoke().stateIn(
        scope,
        SharingStarted.WhileSubscribed(5000),
        Result.Loading("Loading...")
    )

    /**
     * month and year go to the use case unchanged.
     */
    suspend fun getMonthlyHistoryUseCase(month: Int, year: Int) =
        getMonthlyHistoryUseCase.invoke(month, year).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )

    suspend fun getHelpCenter() = getGetHelpCenterUseCase.invoke().stateIn(
        scope,
        SharingStarted.WhileSubscribed(5000),
        Result.Loading("Loading...")
    )

    suspend fun getPaymentMethods() = getPaymentMethodsUseCase.invoke()
    suspend fun getJobHistoryLabels() = getJobHistoryLabelsUseCase.invoke()

    /**
     * This scope is not viewModelScope, so nothing else cancels it. Without this call, its flows
     * would outlive the ViewModel.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
