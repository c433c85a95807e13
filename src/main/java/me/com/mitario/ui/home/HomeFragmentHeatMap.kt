/*
 * Redraws the surge heat map and the car marker. It does this only when a map exists, no route is
 * drawn, the refresh flag is set and no ride is in progress.
 */
package me.com.mitario.ui.home

import com.google.android.gms.maps.model.LatLng
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.response.Surge
import me.com.mitario.service.LocationTrackingService

internal suspend fun HomeFragment.drawHeatMap(surges: List<Surge>, drawMultiplier: Boolean) {
    if (getGoogleMap(this) != null && positionManager.getDrawnRoute() == null && canRefreshMapFrom(this)) {
        val currentRideEntity = DriverSessionState.currentRide
        if (currentRideEntity == null) {
            getGoogleMap(this)?.let { map ->
                map.clear()
                val viewModel = getViewModelFrom(this@drawHeatMap)
                viewModel.handleSurge(surges, drawMultiplier, map)
            }
            // Turning the flag off makes further calls return early until something sets it again.
            setCanRefreshMap(this, false)
            val service = LocationTrackingService.instance
            // The marker uses the tracking service while it is running, otherwise the last known
            // location; with neither, no marker is drawn.
            service?.let {
                updateCarMarkerCallback(it, R.drawable.ic_car_ride_offer)
            } ?: run {
                // Fall back to the last known device location
                val location = DriverSessionState.lastLocation
                location?.let {
                    updateCarMarkerCallback(
                        LatLng(
                            it.getLatitude(),
                            it.getLongitude(),
                        ),
                        R.drawable.ic_car_ride_offer,
                    )
                }
            }
        }
    }
}
