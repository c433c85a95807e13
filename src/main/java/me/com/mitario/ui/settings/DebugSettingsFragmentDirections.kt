/*
 * Holds the navigation action from debug settings to the current-area debug fragment. The private
 * constructor leaves the companion as the only entry point.
 */
package me.com.mitario.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.com.mitario.R

class DebugSettingsFragmentDirections private constructor() {

    companion object DebugActions {
        fun toCurrentAreaDebugFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_debugSettingsFragment_to_currentAreaDebugFragment)
    }
}
