package me.com.mitario.ui.settings

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import me.com.mitario.R

/**
 * The debug settings that the login screen's logo opens. Its one entry opens the session's current
 * area.
 */
class DebugSettingsFragment : PreferenceFragmentCompat() {

    private val prefKeyCurrentArea = "pref_current_area"

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.debug_preferences)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (preference.key == prefKeyCurrentArea) {
            NavHostFragment.findNavController(this)
                .navigate(DebugSettingsFragmentDirections.toCurrentAreaDebugFragment())
        }
        return false
    }
}
