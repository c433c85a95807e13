package me.com.mitario.ui.home

/**
 * Observes ride block events from the position manager flow
 * and applies the matching block-state handling.
 */
class RideBlockObserver(
    private val fragment: HomeFragment
) {
    /**
     * Suspends until the ride block flow completes or the calling coroutine is cancelled.
     */
    suspend fun observe() {
        fragment.positionManager.blockEvents
            .collect(
                RideBlockCollector(fragment)
            )
    }
}
