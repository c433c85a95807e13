/*
 * Defines the shared Material typography and two four-weight font families built from bundled font
 * resources, plus getter functions and aliases over them. The theme passes defaultTextStyle to
 * MaterialTheme through getDefaultTextStyle.
 */
package me.com.mitario.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import me.com.mitario.R

/**
 * The JvmName keeps the generated getter from clashing with getDefaultTextStyle below.
 */
@get:JvmName("defaultTextStyle") val defaultTextStyle = Typography()

/**
 * JvmField exposes a static field with no generated getter, so getNonuntuFamily can exist
 * alongside it.
 */
@JvmField val nonuntuFamily = FontFamily(
    Font(R.font.nonuntu_regular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.nonuntu_light, FontWeight.Light, FontStyle.Normal),
    Font(R.font.nonuntu_bold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.nonuntu_semi_bold, FontWeight.SemiBold, FontStyle.Normal)
)

@JvmField val ubuntuFamily = FontFamily(
    Font(R.font.ubuntu_regular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.ubuntu_light, FontWeight.Light, FontStyle.Normal),
    Font(R.font.ubuntu_bold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.ubuntu_medium, FontWeight.SemiBold, FontStyle.Normal)
)

fun getDefaultTextStyle(): Typography {
    return defaultTextStyle
}

fun getNonuntuFamily(): FontFamily {
    return nonuntuFamily
}

fun getUbuntuFamily(): FontFamily {
    return ubuntuFamily
}

/**
 * Both aliases point at the same instance as nonuntuFamily.
 */
val AppFontFamily: FontFamily = nonuntuFamily

val FontsFamily: FontFamily = nonuntuFamily

/**
 * Holds only the regular Ubuntu face at Normal weight, unlike ubuntuFamily.
 */
val UbuntuRegular = FontFamily(Font(R.font.ubuntu_regular, FontWeight.Normal, FontStyle.Normal))
