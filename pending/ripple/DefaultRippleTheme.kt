package ripple

import androidx.compose.runtime.Composable
import u0.a0_2

/**
 * [RippleTheme] computed from a fixed content color on a light theme.
 */
object DefaultRippleTheme : RippleTheme {
    /**
     * Color and alpha both use the same fixed color with lightTheme = true, whatever the actual
     * theme is.
     */
    @Composable
    override fun defaultColor(): a0_2 = RippleTheme.computeRippleColor(
        a0_2.b.a(),
        lightTheme = true
    )

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.computeRippleAlpha(
        a0_2.b.a(),
        lightTheme = true
    )
}
