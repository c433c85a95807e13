package me.com.mitario.ui.theme

import androidx.compose.ui.graphics.Color

/** Colours of the sign-in screens. */
val PrimaryColor = Color(0xFF803DE8)
val OnPrimary = Color(0xFF803DE8)
val ButtonTextColor = Color(0xFFFFFFFF)
val ErrorColor = Color(0xFFE53935)
val UnfocusedInputColor = Color(0xFFADB3BF)
val OnBackground = Color(0xFF404852)
val SignupTextColor = Color(0xFF878E9B)
val AppVersionColor = Color(0xFF878E9B)
