/*
 * Collects ride lists into DriverSessionState.currentRide, ignoring empty lists and any list that
 * arrives while the manager reports a ride in progress.
 */
package me.com.mitario.data.datasource.local

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.entity.ride.RideEntity

class ActiveRideSyncer(private val manager: DBManager) : FlowCollector<List<RideEntity>> {
    override suspend fun emit(value: List<RideEntity>) {
        if (value.isEmpty() || manager.isRideInProgress) return
        val current = DriverSessionState.currentRide
        if (current == null) {
            DriverSessionState.currentRide = value[0]
        } else {
            // With a ride already held, it is swapped only for the entry sharing its rideId;
            // otherwise it stays.
            value.find { it.rideId == DriverSessionState.currentRide?.rideId }?.let {
                DriverSessionState.currentRide = it
            }
        }
    }
}
