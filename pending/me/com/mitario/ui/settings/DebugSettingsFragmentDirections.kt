package me.com.mitario.ui.settings

import me.com.mitario.R

class DebugSettingsFragmentDirections private constructor() {

    companion object DebugActions {
        /**
         * Carries no arguments, only the destination action id.
         */
        fun toCurrentAreaDebugFragment(): d4.n =
            d4.a(R.id.action_debugSettingsFragment_to_currentAreaDebugFragment)
    }
}
