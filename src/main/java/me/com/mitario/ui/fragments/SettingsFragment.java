/*
 * Builds the settings screen from R.xml.preferences. The terms and privacy entries are shown only
 * when the current area supplies their URLs, and the About category is hidden when neither URL is
 * present. Value changes and taps are reported to AnalyticsTracker. The change listeners return
 * true, so each new value is saved. onPreferenceTreeClick returns false, so normal click handling
 * still runs, including opening the attached intents.
 */
package me.com.mitario.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.models.Area;
import me.com.mitario.utils.string.StringUtils;

public class SettingsFragment extends PreferenceFragmentCompat implements PreferenceManager.OnPreferenceTreeClickListener {

    // Constants
    private static final String PREF_ABOUT_TITLE = "pref_about_title";
    /**
     * These keys must match preference keys in R.xml.preferences. Terms and privacy are looked up
     * without a null check, so those entries must exist.
     */
    private static final String PREF_PRIVACY = "pref_privacy";
    private static final String PREF_TERMS = "pref_terms";
    private static final String PREF_VIBRATE = "vibrate_enabled";
    private static final String PREF_AUTO_VOLUME = "auto_volume_enabled";
    private static final String PREF_MAP_PROVIDER = "preferred_map_provider";

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);

        // Empty defaults mean that when no area is set, both links are hidden.
        String termsUrl = "";
        String privacyUrl = "";
        Area area = AppConfig.ServiceLocator().getCurrentArea();
        if (area != null) {
            termsUrl = area.termsUrl;
            privacyUrl = area.privacyUrl;
        }

        Preference pref_terms = findPreference(PREF_TERMS);
        // An empty URL hides the entry and leaves it without an intent.
        if (StringUtils.isEmpty(termsUrl)) {
            pref_terms.setVisible(false);
        } else {
            pref_terms.setVisible(true);
            // Because onPreferenceTreeClick returns false, tapping the entry launches this intent
            // to view the URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl));
            pref_terms.setIntent(intent);
        }

        Preference pref_privacy = findPreference(PREF_PRIVACY);
        if (StringUtils.isEmpty(privacyUrl)) {
            pref_privacy.setVisible(false);
        } else {
            pref_privacy.setVisible(true);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl));
            pref_privacy.setIntent(intent);
        }

        PreferenceCategory pref_about = (PreferenceCategory) findPreference(PREF_ABOUT_TITLE);
        // The category is shown when at least one link is present. Example: terms set and privacy
        // empty shows the category with only the terms entry.
        if (StringUtils.isEmpty(termsUrl) && StringUtils.isEmpty(privacyUrl)) {
            pref_about.setVisible(false);
        } else {
            pref_about.setVisible(true);
        }

        // [Analytics] Set listeners for auto-conected functionalities
        Preference autoVolume = findPreference(PREF_AUTO_VOLUME);
        Preference vibrate = findPreference(PREF_VIBRATE);
        Preference map_provider = findPreference(PREF_MAP_PROVIDER);
        // These three lookups are null-checked, so the screen still loads when any of them is
        // absent from the XML.
        if (autoVolume != null) {
            autoVolume.setOnPreferenceChangeListener((pref, newValue) -> {
                // The new value's text is compared to "true" ignoring case. Any other value is
                // tracked as a disable.
                if (newValue.toString().equalsIgnoreCase("true")) {
                    AnalyticsTracker.getInstance().trackAutoVolumeEnabled();
                } else {
                    AnalyticsTracker.getInstance().trackAutoVolumeDisabled();
                }
                // Returning true accepts the change so the preference stores the new value.
                return true;
            });
        }
        if (vibrate != null) {
            vibrate.setOnPreferenceChangeListener((pref, newValue) -> {
                if (newValue.toString().equalsIgnoreCase("true")) {
                    AnalyticsTracker.getInstance().trackVibrateEnabled();
                } else {
                    AnalyticsTracker.getInstance().trackVibrateDisabled();
                }
                return true;
            });
        }
        if (map_provider != null) {
            map_provider.setOnPreferenceChangeListener((pref, newValue) -> {
                // Every provider other than "waze" is tracked as the default map.
                if (newValue.toString().equalsIgnoreCase("waze")) {
                    AnalyticsTracker.getInstance().trackWazeSelected();
                } else {
                    AnalyticsTracker.getInstance().trackDefaultMapSelected();
                }
                return true;
            });
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {

        // Clicks on keys other than these three record nothing.
        switch (preference.getKey()) {
            case PREF_TERMS:
                AnalyticsTracker.getInstance().trackTermsClicked();
                break;

            case PREF_PRIVACY:
                AnalyticsTracker.getInstance().trackPrivacyClicked();
                break;

            case PREF_MAP_PROVIDER:
                AnalyticsTracker.getInstance().trackMapProviderClicked();
                // One tap on the map provider records two events: the click and the options being
                // shown.
                AnalyticsTracker.getInstance().trackMapProviderOptionsShown();
                break;
        }

        // Returning false leaves the click to normal handling, which opens the terms or privacy
        // intent or the provider choices.
        return false;
    }
}
