/*
 * Pairs one ride with its list of drop-off order entities, so both come back as a single value.
 */
package me.com.mitario.data.datasource.local.entity.ride.relation

import me.com.mitario.data.datasource.local.entity.ride.DropOffOrderEntity
import me.com.mitario.data.datasource.local.entity.ride.RideEntity

data class DropOffOrderWithRide(
    val rideEntity: RideEntity,
    val dropOffOrder: List<DropOffOrderEntity>
)
