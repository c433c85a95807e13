/*
 * Handles each heat map result from the view model. Only a Success with a non-null response and at
 * least one surge changes anything: it enables map refresh, stores the surges and draw multiplier
 * in the shared DriverSessionState, and then asks the fragment to draw them. Loading, Failure,
 * Empty and empty-surge results leave both the map and the session state untouched.
 */
package me.com.mitario.ui.home

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.HeatMapResponse

/**
 * Receives heat map result updates and applies successful map data
 * to the current map state.
 */
class HeatMapResultCollector(
    private val fragment: HomeFragment
) : FlowCollector<Result<HeatMapResponse>> {
    override suspend fun emit(value: Result<HeatMapResponse>) {
        handleResult(value)
    }

    private fun handleResult(
        result: Result<HeatMapResponse>
    ) {
        when (result) {
            is Result.Loading -> Unit
            is Result.Success -> {
                val response = result.data ?: return
                // An empty surge list returns early, so any earlier surges and multiplier in
                // DriverSessionState are kept.
                if (response.surges.isNotEmpty()) {
                    fragment.setCanRefreshMap(true)
                    DriverSessionState.surges = response.surges
                    DriverSessionState.active =
                        response.drawMultiplier
                    fragment.drawHeatMapCallback(
                        response.surges,
                        response.drawMultiplier
                    )
                }
            }

            is Result.Failure -> Unit
            is Result.Empty -> Unit
        }
    }
}
