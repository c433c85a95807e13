/*
 * Wraps content in a MaterialTheme whose colours come from one of two fixed colour sets chosen by
 * darkTheme, and whose typography is the shared default. After each successful composition it also
 * sets the status bar colour and icon appearance of the hosting Activity window.
 */
package me.com.mitario.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

import androidx.core.view.ViewCompat

import androidx.compose.ui.graphics.Color

/**
 * Only primary, secondary and secondaryVariant are overridden; the remaining slots keep the
 * Material defaults.
 */
private val darkColorScheme = darkColors(
    primary = Color.White,
    secondary = getOnSecondary(),
    secondaryVariant = getOnError()
)

private val lightColorScheme = lightColors(
    primary = Color.Black,
    secondary = getOnSecondary(),
    secondaryVariant = getOnBackground()
)

@Composable
fun DriverAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // The dynamicColor branch gives the same result as the later branches, so the choice depends
    // on darkTheme alone.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // The context is read, but the app's own color schemes are used
            val context = LocalContext.current
            if (darkTheme) darkColorScheme else lightColorScheme
        }
        darkTheme -> darkColorScheme
        else -> lightColorScheme
    }
    val view = LocalView.current
    // In edit mode the Activity cast and the window calls are skipped.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the window follows theme changes.
        SideEffect {
            (view.context as Activity).window.statusBarColor = colorScheme.primary.toArgb()
            // Dark theme gives a white bar from darkColorScheme, so light appearance is true;
            // light theme gives a black bar and false.
            ViewCompat.getWindowInsetsController(view)?.isAppearanceLightStatusBars = darkTheme
        }
    }

    MaterialTheme(
        colors = colorScheme,
        typography = getDefaultTextStyle(),
        content = content
    )
}
