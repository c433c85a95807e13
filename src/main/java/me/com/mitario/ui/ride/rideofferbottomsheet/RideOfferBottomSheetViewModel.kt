/*
 * Exposes accept and reject actions for a ride offer by turning the flows from the two injected
 * use cases into StateFlows that start as Result.Loading. Sharing runs on Dispatchers.Default
 * under a SupervisorJob, so a failure in one collection does not cancel the other. onCleared
 * cancels that scope and ends any upstream work.
 */
package me.com.mitario.ui.ride.rideofferbottomsheet

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import rideoffer.AcceptRideUseCase
import rideoffer.ManagerImpl as RejectRideUseCase

@HiltViewModel
class RideOfferBottomSheetViewModel @Inject constructor(
    private val rejectRideUseCase: RejectRideUseCase,
    private val acceptRideUseCase: AcceptRideUseCase,
) : ViewModel() {
    // Both flows are shared in this scope rather than in viewModelScope
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Each call builds a new StateFlow. With WhileSubscribed(5000), the upstream runs while
     * collected and stops 5 seconds after the last collector leaves. A collector that returns
     * within that window keeps the running request, and one that returns later restarts it.
     */
    suspend fun acceptRide(
        rideOfferData: RideOfferData,
        locale: String,
    ): StateFlow<Result<RideData>> =
        acceptRideUseCase(rideOfferData, locale).stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )

    /**
     * Same sharing rules as acceptRide. A result here carries no payload, only Void?.
     */
    suspend fun rejectRide(param: String): StateFlow<Result<Void?>> =
        rejectRideUseCase(param).stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )

    override fun onCleared() {
        // Nothing else cancels this scope, so without this call it would outlive the ViewModel.
        coroutineScope.cancel()
        super.onCleared()
    }

}
