/*
 * Events that either clear the ride block or carry updated block data.
 */
package me.com.mitario.domain.manager

import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideBlock

sealed class RideBlockEvent {
    object RideBlockCleared : RideBlockEvent()

    data class RideBlockUpdate(var blockUserData: RideBlock) : RideBlockEvent()
}
