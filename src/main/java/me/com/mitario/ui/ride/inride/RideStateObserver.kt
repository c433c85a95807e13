/*
 * Feeds location updates into a RideStateCollector bound to this fragment.
 */
package me.com.mitario.ui.ride.inride

suspend fun InRideFragment.observeRideState() {
    positionManager.locationFlow.collect(RideStateCollector(this))
}
