/*
 * Builds the settings screen from the preferences XML and ties it to the session's current area
 * and to analytics. The terms and privacy entries, and the about category holding them, are shown
 * only when the area supplies the matching URL. Those URLs are kept in fields so that
 * onPreferenceTreeClick can open them in a web view. Auto-volume, vibrate and map-provider changes
 * are written to the PreferenceStore and reported as tracking events before the change is
 * accepted. onViewCreated logs the screen opening and links the toolbar back button to the
 * activity.
 */
package me.com.mitario.ui.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import app.analytics.AnalyticsTracker
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.utils.PreferenceStore

@Suppress("DEPRECATION")
class SettingsFragment : SettingsBaseFragment() {

    /**
     * This must be assigned before any change listener below runs, or reading the lateinit
     * property throws.
     */
    lateinit var prefs: PreferenceStore

    private val prefKeyAboutTitle = "pref_about_title"
    private val prefKeyPrivacy = "pref_privacy"
    private val prefKeyTerms = "pref_terms"
    private val prefKeyAutoVolume = "auto_volume_enabled"
    private val prefKeyVibrate = "vibrate_enabled"
    private val prefKeyMapProvider = "preferred_map_provider"

    /**
     * Filled in onCreatePreferences and read again when the terms or privacy entry is clicked.
     */
    private var termsUrl = ""
    private var privacyUrl = ""

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)

        val area = DriverSessionState.area
        // toString on a null area or null URL gives the text "null", not a Kotlin null. That is
        // why the visibility checks below also reject "null", ignoring case.
        termsUrl = area?.termsUrl.toString()
        privacyUrl = area?.privacyUrl.toString()

        (findPreference(prefKeyTerms) as Preference?)?.isVisible = (!termsUrl.isNullOrEmpty() && (!termsUrl.equals("null", true)))
        (findPreference(prefKeyPrivacy) as Preference?)?.isVisible = (!privacyUrl.isNullOrEmpty() && (!privacyUrl.equals("null", true)))

        (findPreference(prefKeyAboutTitle) as PreferenceCategory?)?.isVisible = ((!termsUrl.isNullOrEmpty() && (!termsUrl.equals("null", true))) || (!privacyUrl.isNullOrEmpty() && (!privacyUrl.equals("null", true))))

        // The as Preference? casts turn a missing key into null, so the matching listener setup is
        // skipped.
        val autoVolumePref = (findPreference(prefKeyAutoVolume) as Preference?)
        val vibratePref = (findPreference(prefKeyVibrate) as Preference?)
        val mapProviderPref = (findPreference(prefKeyMapProvider) as Preference?)

        // newValue is compared as text, so Boolean true or the string "true" counts as enabled and
        // anything else as disabled.
        autoVolumePref?.setOnPreferenceChangeListener { _, newValue ->
            prefs.putValue(prefKeyAutoVolume, newValue)
            when {
                newValue.toString().equals("true", true) -> AnalyticsTracker.instance?.trackAutoVolumeEnabled()
                else -> AnalyticsTracker.instance?.trackAutoVolumeDisabled()
            }
            // Returning true lets the preference also save the new value itself.
            true
        }

        vibratePref?.setOnPreferenceChangeListener { _, newValue ->
            prefs.putValue(prefKeyVibrate, newValue)
            when {
                newValue.toString().equals("true", true) -> AnalyticsTracker.instance?.trackVibrateEnabled()
                else -> AnalyticsTracker.instance?.trackVibrateDisabled()
            }
            true
        }

        mapProviderPref?.setOnPreferenceChangeListener { _, newValue:Any ->
            prefs.putValue(prefKeyMapProvider, newValue)
            when {
                // Only "waze", in any letter case, sends the Waze event; every other value is
                // reported as another provider.
                newValue.toString().equals("waze", true) -> AnalyticsTracker.instance?.trackWazeSelected()
                else -> AnalyticsTracker.instance?.trackOtherMapProviderSelected()
            }
            true
        }
    }

    /**
     * Every branch falls through to return false, so the click is never consumed and the base
     * handling still runs.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            prefKeyTerms -> {
                AnalyticsTracker.instance?.trackTermsClicked()
                // A visible entry already has a URL that passed the visibility check; this guard
                // only stops an empty URL.
                if (termsUrl.isNotEmpty()) {
                    val action = SettingsFragmentDirections.toWebView(termsUrl)
                    NavHostFragment.findNavController(this).navigate(action)
                }
            }
            prefKeyPrivacy -> {
                AnalyticsTracker.instance?.trackPrivacyClicked()
                if (privacyUrl.isNotEmpty()) {
                    val action = SettingsFragmentDirections.toWebView(privacyUrl)
                    NavHostFragment.findNavController(this).navigate(action)
                }
            }
            "pref_delete" -> {
                // The delete entry has no visibility rule and no tracking event; it always
                // navigates to account deletion.
                NavHostFragment.findNavController(this)
                    .navigate(SettingsFragmentDirections.toDeleteAccount())
            }
            "preferred_map_provider" -> {
                // One click on the map provider entry sends two separate events.
                AnalyticsTracker.instance?.trackMapProviderClicked()
                AnalyticsTracker.instance?.trackMapProviderPreferenceClicked()
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two events are sent each time the view is created, including on recreation.
        AnalyticsTracker.instance?.trackSettingsViewed()
        AnalyticsTracker.instance?.trackSettingsOpened()

        // If the layout has no toolbar view, setupToolbar gets null and does nothing.
        setupToolbar(view.findViewById<Toolbar>(R.id.toolbar))
    }

    private fun setupToolbar(toolbar: Toolbar?) {
        toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }
}
