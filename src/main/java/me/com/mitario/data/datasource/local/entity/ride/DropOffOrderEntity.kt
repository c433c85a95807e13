/*
 * Pairs a ride id with a drop-off value.
 */
package me.com.mitario.data.datasource.local.entity.ride

data class DropOffOrderEntity(
    var rideId: String,
    var droppOff: String
){
    /**
     * Declared outside the constructor, so equals and hashCode ignore it.
     */
    var id: Int = 0
}
