/*
 * Sets SettingsFragment's only injected field, prefs, from a PreferenceStore provider.
 * injectMembers asks the provider again on each call, and injectUtils lets a caller set the field
 * directly.
 */
package me.com.mitario.ui.settings;

import javax.inject.Provider;

import dagger.MembersInjector;

import me.com.mitario.utils.PreferenceStore;

public final class SettingsFragmentMembersInjectorFactory implements MembersInjector<SettingsFragment> {
    private final Provider<PreferenceStore> utilsProvider;

    public SettingsFragmentMembersInjectorFactory(Provider<PreferenceStore> utilsProvider) {
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<SettingsFragment> create(
            Provider<PreferenceStore> utilsProvider) {
        return new SettingsFragmentMembersInjectorFactory(utilsProvider);}

    public static void injectUtils(SettingsFragment instance, PreferenceStore utils) {
        instance.prefs = utils;
    }

    /**
     * The cast is unchecked; anything that is not a SettingsFragment throws ClassCastException.
     */
    public void injectUnchecked(Object instance) {
        injectMembers((SettingsFragment) instance);
    }

    public void injectMembers(SettingsFragment instance) {
        injectUtils(instance, utilsProvider.get());
    }
}
