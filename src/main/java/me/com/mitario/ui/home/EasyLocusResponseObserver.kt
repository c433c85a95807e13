package me.com.mitario.ui.home

/**
 * Follows the Easy Locus response flow and routes events to the
 * Easy Locus response collector.
 */
class EasyLocusResponseObserver(
    private val fragment: HomeFragment
) {
    /**
     * Suspends for as long as the flow keeps emitting; cancel the calling coroutine to stop
     * observing.
     */
    suspend fun observe() {
        fragment.positionManager.routeEvents
            .collect(
                EasyLocusCollector(fragment)
            )
    }
}
