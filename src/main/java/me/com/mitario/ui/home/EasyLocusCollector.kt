/*
 * Flow collector that redraws the fragment's route on each RouteUpdate; any other RouteEvent
 * passes through with no effect.
 */
package me.com.mitario.ui.home

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.domain.manager.RouteEvent

internal class EasyLocusCollector(private val fragment: HomeFragment) : FlowCollector<RouteEvent> {
    override suspend fun emit(value: RouteEvent) {
        when (value) {
            is RouteEvent.RouteUpdate -> {
                fragment.drawRouteCallback(value.latestRout, false)
            }
        }
    }

}
