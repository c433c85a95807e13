/*
 * Routes ride block events to the fragment. An update passes its block user data to the block
 * handler. A cleared event reapplies the bottom sheet state that the position manager reports at
 * that moment.
 */
package me.com.mitario.ui.home

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.domain.manager.RideBlockEvent

/**
 * Receives ride block updates and forwards the action to the
 * matching fragment callback.
 */
class RideBlockCollector(
    private val fragment: HomeFragment
) : FlowCollector<RideBlockEvent> {
    override suspend fun emit(value: RideBlockEvent) {
        when (value) {
            is RideBlockEvent.RideBlockUpdate -> {
                fragment.handleRideBlockCallback(value.blockUserData)
            }

            RideBlockEvent.RideBlockCleared -> {
                fragment.updateBottomSheetStateCallback(
                    fragment.positionManager.bottomSheetState()
                )
            }
        }
    }
}
