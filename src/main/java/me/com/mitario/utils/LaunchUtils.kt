package me.com.mitario.utils

import android.content.Context
import me.com.mitario.DriverApplication

/**
 * Whether a notification may open the main screen directly, or must go through the splash.
 */
object LaunchUtils {
    /** Only while the app is active; otherwise the splash validates the session first. */
    fun canOpenMainScreen(context: Context): Boolean = DriverApplication.isActive()
}
