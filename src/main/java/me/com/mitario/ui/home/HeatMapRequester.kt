package me.com.mitario.ui.home

import me.com.mitario.data.datasource.local.DriverSessionState

/**
 * Starts the heat map request using the latest driver location.
 */
class HeatMapRequester(
    private val fragment: HomeFragment
) {
    suspend fun requestHeatMap() {
        // Without a last known location no request is made and nothing is collected.
        val location = DriverSessionState.lastLocation
            ?: return

        fragment.viewModel.getHeatMap(location)
            .collect(
                HeatMapResultCollector(fragment)
            )
    }
}
