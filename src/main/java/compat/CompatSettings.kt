package compat

import androidx.appcompat.app.AppCompatDelegate

/**
 * App-wide AppCompat settings: vector drawables from resources on every API level.
 */
object CompatSettings {
    fun setEnabled(enabled: Boolean) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(enabled)
    }
}
