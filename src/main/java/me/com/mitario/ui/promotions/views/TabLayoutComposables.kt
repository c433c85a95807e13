/*
 * Exposes a reusable composable lambda that draws a Divider in ColorPalette.onBackground, for any
 * composable slot.
 */
package me.com.mitario.ui.promotions.views

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import me.com.mitario.ui.theme.ColorPalette

object TabLayoutComposables {

    val divider: @Composable () -> Unit = {
        Divider(color = ColorPalette.onBackground)
    }
}
