/*
 * Lets the base fragment inject a SettingsFragment through its component.
 */
package me.com.mitario.ui.settings;

public interface SettingsFragmentInjector {
    void inject(SettingsFragment fragment);
}
