/*
 * Collects cancel-ride results from the view model into CancelRideResultCollector until cancelled.
 */
package me.com.mitario.ui.ride.rideassigned

internal suspend fun RideAssignedFragment.cancelRideObserverCoroutine() {

    viewModel.result.collect(CancelRideResultCollector(this))
}
