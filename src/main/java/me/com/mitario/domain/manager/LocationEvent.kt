/*
 * Single-case sealed event carrying a non-null Location as its latest value.
 */
package me.com.mitario.domain.manager

import android.location.Location

sealed class LocationEvent {
    data class LocationUpdate(var latestLocation: Location) : LocationEvent()
}
