/*
 * Pairs one ride with its list of maneuver entities, so both come back as one value.
 */
package me.com.mitario.data.datasource.local.entity.ride.relation

import me.com.mitario.data.datasource.local.entity.ride.ManeuverEntity
import me.com.mitario.data.datasource.local.entity.ride.RideEntity

data class ManeuverWithRide(
    val rideEntity: RideEntity,
    val maneuvers: List<ManeuverEntity>
)
