/*
 * Event type that carries a change in driver availability as one mutable isAvailable flag.
 */
package me.com.mitario.domain.manager

sealed class DriverAvailability {
    data class DriverAvailabilityUpdate(var isAvailable: Boolean) : DriverAvailability()
}
