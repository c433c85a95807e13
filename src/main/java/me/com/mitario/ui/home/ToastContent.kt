package me.com.mitario.ui.home

import androidx.compose.runtime.Composable
import me.com.mitario.ui.composeutil.CenteredSnack

/**
 * Shows the translated "verified successfully" message as a snack.
 */
class ToastContent(
    private val fragment: HomeFragment
) {
    @Composable
    fun renderToastContent() {
        // The text comes from the translation key rather than a string resource.
        val message =
            fragment.translationManager.translate("verified_successfully")
        CenteredSnack(message)
    }
}
