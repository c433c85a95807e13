package me.com.mitario.ui.ride.inride

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.domain.manager.LocationEvent

/**
 * Only location updates act: each fix stores the position and closes a showing weak-GPS sheet,
 * then reloads the ride or shows the taximeter's trip info.
 */
class RideStateCollector(private val fragment: InRideFragment) : FlowCollector<LocationEvent> {
    override suspend fun emit(value: LocationEvent) {
        if (value is LocationEvent.LocationUpdate) {
            fragment.currentLocation = value.latestLocation
            if (fragment.weakGpsBottomSheetDialog.isProgressShowing) {
                fragment.weakGpsBottomSheetDialog.hideSheet()
            }

            if (DriverSessionState.currentRide == null) {
                fragment.viewModel.getActiveRide()
            } else if (DriverSessionState.currentRide != null) {
                fragment.updateTripInfo(TaximeterManager.distanceInKm, TaximeterManager.waitingTimeInMinutes.toInt(),
                    TaximeterManager.durationInMinutes.toInt())
            }
        }
    }
}
