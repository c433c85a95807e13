package me.com.mitario.ui.home

/**
 * Follows the location event flow and routes updates to the
 * location event collector.
 */
class LocationObserver(
    private val fragment: HomeFragment
) {
    /**
     * Suspends until the location flow completes or the calling coroutine is cancelled.
     */
    suspend fun observe() {
        fragment.positionManager.locationEvents.collect(
            LocationEventCollector(
                fragment
            )
        )
    }
}
