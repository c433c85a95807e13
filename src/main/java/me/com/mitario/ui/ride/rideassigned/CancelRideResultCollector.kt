/*
 * Handles a successful driver cancellation: when a ride id exists it logs the cancellation, clears
 * the stored ride, resets the session's current ride and navigates home as free. Any result other
 * than success is ignored.
 */
package me.com.mitario.ui.ride.rideassigned

import app.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result

class CancelRideResultCollector(private val fragment:RideAssignedFragment) : FlowCollector<Result<Void>> {
    override suspend fun emit(value: Result<Void>){
        if (value is Result.Success) {
            fragment.ride?.rideId?.run {
                fragment.logRideCancelledByDriver(this)
                AnalyticsTracker.getInstance()?.cleverTapAction152()
                fragment.viewModel.clearRideFromDB(this)
                DriverSessionState.currentRide = null
                fragment.navigateHomeAsFree()
            }

            // Runs on every success, even when no ride id was present.
            fragment.navigateHomeIfNeeded()
        }
    }
}
