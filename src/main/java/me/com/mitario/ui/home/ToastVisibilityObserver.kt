package me.com.mitario.ui.home

/**
 * Observes verification toast visibility state and updates the
 * matching compose footer.
 */
class ToastVisibilityObserver(
    private val fragment: HomeFragment
) {

    /**
     * Suspends while collecting the stored visibility until the calling coroutine is cancelled.
     */
    suspend fun observe() {
        fragment.dataStoreManager.showVerifiedText().collect(
            ToastVisibilityCollector(
                fragment
            )
        )
    }
}
