/*
 * Shows the verification snack in the fragment's compose footer when true arrives, and then stores
 * false for every emission, so the flag is always reset afterwards. The footer content is disposed
 * when its view tree lifecycle is destroyed.
 */
package me.com.mitario.ui.home

import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives toast visibility updates and renders the verification
 * toast when it should be visible.
 */
class ToastVisibilityCollector(
    private val fragment: HomeFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateToastVisibility(value)
    }

    private suspend fun updateToastVisibility(
        isVisible: Boolean
    ) {
        if (isVisible) {
            // A null binding or footer skips rendering, but the flag is still cleared below.
            fragment.binding
                ?.composeFooter
                ?.apply {
                    setViewCompositionStrategy(
                        ViewCompositionStrategy
                            .DisposeOnViewTreeLifecycleDestroyed
                    )
                    setContent {
                        ToastHost(fragment).renderToastHost()
                    }
                }
        }

        fragment.dataStoreManager.cacheShowVerifiedText(false)
    }
}
