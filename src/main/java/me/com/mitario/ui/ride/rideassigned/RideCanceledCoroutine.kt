/*
 * Collects the position manager's cancel flow into RideCanceledCollector until this coroutine is
 * cancelled.
 */
package me.com.mitario.ui.ride.rideassigned

internal suspend fun RideAssignedFragment.rideCanceledCoroutine() {
    positionManager.cancelFlow().collect(RideCanceledCollector(this))
}
