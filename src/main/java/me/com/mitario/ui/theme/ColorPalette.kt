package me.com.mitario.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Full-alpha ARGB values. primaryVariant and error hold the same value but are separate constants,
 * so editing one leaves the other unchanged.
 */
private val primary = Color(0xFFEBC141)
private val primaryVariant = Color(0xFFF2E9FF)
private val secondary = Color(0xFFFF6177)
private val secondaryVariant = Color(0xFF62B948)
private val background = Color(0xFF008C7F)
private val surface = Color(0xFFD4D9E8)
private val error = Color(0xFFF2E9FF)
private val onPrimary = Color(0xFFFF00FF)
private val onSecondary = Color(0xFF803DE8)
private val onBackground = Color(0xFFADB3BF)
private val onSurface = Color(0xFF878E9B)
private val onError = Color(0xFF404852)
private val outline = Color(0xFFEBEBEB)
private val disabled = Color(0xFFD3D3D3)
private val tint = Color(0xFFE2E9EF)
private val divider = Color(0xFF505050)


/**
 * Each getter returns the same immutable Color on every call, so callers cannot alter the palette.
 */
fun getPrimary(): Color {
    return primary
}

fun getBackground(): Color {
    return background
}

fun getSurface(): Color {
    return surface
}

fun getPrimaryVariant(): Color {
    return primaryVariant
}

fun getTint(): Color {
    return tint
}

fun getSecondary(): Color {
    return secondary
}

fun getOnSecondary(): Color {
    return onSecondary
}

fun getOnPrimary(): Color {
    return onPrimary
}

fun getOnSurface(): Color {
    return onSurface
}

fun getError(): Color {
    return error
}

fun getOnBackground(): Color {
    return onBackground
}

fun getDisabled(): Color {
    return disabled
}

fun getSecondaryVariant(): Color {
    return secondaryVariant
}

fun getOutline(): Color {
    return outline
}

fun getOnError(): Color {
    return onError
}

fun getDivider(): Color {
    return divider
}
