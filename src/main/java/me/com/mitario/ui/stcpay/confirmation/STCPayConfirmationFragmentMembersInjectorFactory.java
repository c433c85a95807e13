/*
 * Fills two fields of STCPayConfirmationFragment: translationManager from a TranslationHelper and
 * mSharedPrefs from a PreferenceStore. injectMembers sets the translation helper first and the
 * preference store second. The static inject methods each set one field for callers that already
 * hold the dependency, and create is a static shorthand for the constructor.
 */
package me.com.mitario.ui.stcpay.confirmation;

import javax.inject.Provider;

import dagger.MembersInjector;

import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;

/**
 * preferencesProvider supplies the TranslationHelper stored in the preferences field.
 * utilsProvider supplies the PreferenceStore stored in preferenceStore. Both providers are asked
 * again on every injectMembers call.
 */
public final class STCPayConfirmationFragmentMembersInjectorFactory implements MembersInjector<STCPayConfirmationFragment> {
    private final Provider<TranslationHelper> preferencesProvider;

    private final Provider<PreferenceStore> utilsProvider;

    public STCPayConfirmationFragmentMembersInjectorFactory(
            Provider<TranslationHelper> preferencesProvider,
            Provider<PreferenceStore> utilsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<STCPayConfirmationFragment> create(
            Provider<TranslationHelper> preferencesProvider,
            Provider<PreferenceStore> utilsProvider) {
        return new STCPayConfirmationFragmentMembersInjectorFactory(preferencesProvider, utilsProvider);}

    public static void injectUtils(STCPayConfirmationFragment instance, PreferenceStore utils) {
        // Writes the field directly, so mSharedPrefs must not be private in the fragment for this
        // to compile.
        instance.mSharedPrefs = utils;
    }

    public static void injectPreferences(STCPayConfirmationFragment instance,
                                         TranslationHelper preferences) {
        // Writes translationManager directly; like mSharedPrefs, this field must be reachable from
        // this package.
        instance.translationManager = preferences;
    }

    public void injectUnchecked(Object instance) {
        // The cast is unchecked; an object that is not an STCPayConfirmationFragment throws
        // ClassCastException.
        injectMembers((STCPayConfirmationFragment) instance);
    }

    public void injectMembers(STCPayConfirmationFragment instance) {
        injectPreferences(instance, preferencesProvider.get());
        injectUtils(instance, utilsProvider.get());
    }
}
