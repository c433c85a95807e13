/*
 * Exposes ride cancellation to the UI: cancelRide forwards each Result emitted by the cancel use
 * case into a shared flow that observers collect, while clearRideFromDB runs the local removal on
 * its own IO scope.
 */
package me.com.mitario.ui.ride.rideassigned

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.remote.model.Result
import usecase.CancelRideFromDBUseCase
import usecase.CancelRideUseCase

class RideAssignedViewModel(
    private val cancelRideUseCase: CancelRideUseCase,
    private val cancelRideFromDBUseCase: CancelRideFromDBUseCase
) : ViewModel() {

    /**
     * With no replay and no buffer, emit waits for active collectors, and a result emitted while
     * nothing collects is lost.
     */
    private val resultEvents = MutableSharedFlow<Result<Void>>()
    val result = resultEvents.asSharedFlow()

    /**
     * Not tied to viewModelScope, so a started clear outlives the ViewModel; SupervisorJob keeps
     * one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun cancelRide(rideId: String) {
        viewModelScope.launch {
            cancelRideUseCase.execute(rideId).collect { result ->
                resultEvents.emit(result)
            }
        }
    }

    fun clearRideFromDB(rideId: String) =
        scope.launch {
            cancelRideFromDBUseCase.execute(rideId)
        }
}
