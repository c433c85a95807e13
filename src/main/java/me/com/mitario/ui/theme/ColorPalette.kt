/*
 * Declares the app's fixed colour constants as top-level properties and pairs each one with a
 * same-named getter function; the ColorPalette object forwards two of them. Every property carries
 * a JvmName so that its generated JVM getter does not clash with the explicit getX function of the
 * same name in this file.
 */
package me.com.mitario.ui.theme

import androidx.compose.ui.graphics.Color

@get:JvmName("primary") val primary = Color(0xFFEBC141)
@get:JvmName("primaryVariant") val primaryVariant = Color(0xFFF2E9FF)
@get:JvmName("secondary") val secondary = Color(0xFFFF6177)
@get:JvmName("secondaryVariant") val secondaryVariant = Color(0xFF62B948)
@get:JvmName("background") val background = Color(0xFF008C7F)
@get:JvmName("surface") val surface = Color(0xFFD4D9E8)
/**
 * error holds the same value as primaryVariant, but they are separate properties, so changing one
 * leaves the other as it is.
 */
@get:JvmName("error") val error = Color(0xFFF2E9FF)
@get:JvmName("onPrimary") val onPrimary = Color(0xFFFF00FF)
@get:JvmName("onSecondary") val onSecondary = Color(0xFF803DE8)
@get:JvmName("onBackground") val onBackground = Color(0xFFADB3BF)
@get:JvmName("onSurface") val onSurface = Color(0xFF878E9B)
@get:JvmName("onError") val onError = Color(0xFF404852)
@get:JvmName("outline") val outline = Color(0xFFEBEBEB)
@get:JvmName("disabled") val disabled = Color(0xFFD3D3D3)
@get:JvmName("tint") val tint = Color(0xFFE2E9EF)
@get:JvmName("divider") val divider = Color(0xFF505050)


/**
 * Callers in this package, such as the theme's colour sets, read colours through these functions
 * rather than through the properties directly.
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

/**
 * The two palette colours that the promotion screens read by name.
 */
object ColorPalette {
    /**
     * Both members are computed getters with no backing field, so each read goes through the
     * top-level getter and always returns the current top-level value.
     */
    val background: Color get() = getBackground()
    val onBackground: Color get() = getOnBackground()
}
