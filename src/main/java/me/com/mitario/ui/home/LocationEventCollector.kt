/*
 * Reacts to each location update by setting up the map at the new coordinates. The car viewport
 * and heat map are refreshed only while the position manager reports no active ride.
 */
package me.com.mitario.ui.home

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.domain.manager.LocationEvent

/**
 * Receives position manager location updates and applies the
 * map position setup.
 */
class LocationEventCollector(
    private val fragment: HomeFragment
) : FlowCollector<LocationEvent> {
    override suspend fun emit(value: LocationEvent) {
        when (value) {
            is LocationEvent.LocationUpdate -> {
                val location = value.latestLocation
                fragment.initializeMapCallback(
                    location.latitude,
                    location.longitude
                )

                // During an active ride only the map position is set, and the viewport and heat
                // map are left as they are.
                if (fragment.positionManager
                        .activeRide() == null
                ) {
                    fragment.updateCarViewportCallback()
                    fragment.refreshHeatMapCallback()
                }
            }
        }
    }
}
