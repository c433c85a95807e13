/*
 * Holds one step name as a mutable string value.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class AllStepsEntity(
    var step: String
)
