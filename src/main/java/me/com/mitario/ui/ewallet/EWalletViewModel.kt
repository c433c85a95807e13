/*
 * Carries driver data, the wallet type list and e-wallet updates from the use cases to the UI.
 * Driver lookups and updates become StateFlows that start at a Loading value. They are shared in a
 * private scope on the main dispatcher, and that scope is cancelled when the view model is
 * cleared. Wallet types pass straight through as a plain Flow.
 */
package me.com.mitario.ui.ewallet

import androidx.lifecycle.ViewModel
import usecase.DriverUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.data.datasource.local.entity.driver_session.WalletTypeEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.BaseResponse
import me.com.mitario.data.datasource.remote.model.response.DriverData
import walletusecase.GetWalletTypesUseCase
import walletusecase.UpdateEWalletInfoDriverUseCase

class EWalletViewModel(private val getWalletTypesUseCase: GetWalletTypesUseCase,  private val getDriverUseCase: DriverUseCase,
                       private val updateEWalletInfoDriverUseCase: UpdateEWalletInfoDriverUseCase) : ViewModel() {

    /**
     * SupervisorJob keeps one failing shared flow from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }


    suspend fun getDriver(driverId: String): StateFlow<Result<DriverData>> {
        // Each call builds a new StateFlow. Its upstream starts with the first subscriber and
        // stops 5000 ms after the last one leaves.
        return getDriverUseCase.invoke(driverId).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }

    suspend fun getWalletTypes(): Flow<List<WalletTypeEntity>> {
        // Returned as is, with no Loading start value and no sharing in scope.
        return getWalletTypesUseCase.invoke()
    }

    suspend fun updateEWalletDriverInfo(type: String, number: String): StateFlow<Result<BaseResponse>> {
        return updateEWalletInfoDriverUseCase.invoke(type, number).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }


}
