/*
 * Handles a cancellation from the cancel flow without reading the emitted value. Stored ride and
 * session state are cleared whenever a ride id exists; the horn, dialog and navigation run only
 * for an active ride the driver didn't cancel.
 */
package me.com.mitario.ui.ride.rideassigned

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.DriverSessionState

class RideCanceledCollector(private val fragment:RideAssignedFragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?){
        fragment.ride?.rideId?.run {
            fragment.viewModel.clearRideFromDB(this)
            DriverSessionState.currentRide = null
            DriverSessionState.enabled = true
        }

        if (fragment.isRideActive() && !fragment.isCanceledByDriver) {
            fragment.navigateHomeIfNeeded()
            fragment.cancelHorn.play()
            fragment.showRideCanceledDialog()
            fragment.navigateHomeAsFree()
        }
    }
}
