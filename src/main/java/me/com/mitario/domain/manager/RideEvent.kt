/*
 * Ride lifecycle events; assigned, started and arrived-at-pickup carry the ride entity, while
 * idle, ended, cancelled and rejected carry no data.
 */
package me.com.mitario.domain.manager

import me.com.mitario.data.datasource.local.entity.ride.RideEntity

sealed class RideEvent {
    object RideIdle : RideEvent()

    data class RideAssigned(var rideEntity: RideEntity) : RideEvent()

    data class RideAssignedFromPendingIntent(var rideEntity: RideEntity) : RideEvent()



    data class RideStarted(var rideEntity: RideEntity) : RideEvent()

    data class ArrivedAtPickup(var rideEntity: RideEntity) : RideEvent()

    object RideEnded : RideEvent()

    object RideCancelled : RideEvent()

    object RideRejected : RideEvent()
}
