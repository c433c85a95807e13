package me.com.mitario.ui.home

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Wraps the verification toast content in the Material theme.
 */
class ToastHost(
    private val fragment: HomeFragment
) {
    @Composable
    fun renderToastHost() {
        // Default Material theme so the snack picks up Material colours and typography.
        MaterialTheme(
            content = {
                ToastContent(fragment).renderToastContent()
            }
        )
    }
}
