/*
 * Feeds every taxi position result into AttachObserversStateCollector, suspending while the flow
 * stays active.
 */
package me.com.mitario.ui.ride.rideassigned

internal suspend fun RideAssignedFragment.attachObserversCoroutine() {
    positionManager.taxiPositionFlow.collect(AttachObserversStateCollector(this))
}
