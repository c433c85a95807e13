/*
 * Stores an integer min and max bound with an associated value and an id; every field defaults to
 * zero.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class ETARangesEntity(
    val id:Int= 0,
    var min: Int=0,
    var max: Int=0,
    var value: Int=0
)
