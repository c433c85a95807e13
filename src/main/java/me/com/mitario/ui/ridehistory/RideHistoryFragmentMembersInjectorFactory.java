/*
 * Fills two fields of RideHistoryFragment: currencyRules from a MoneyFormatter provider and
 * translationManager from a TranslationHelper provider. injectMembers asks each provider again on
 * every call, formatter first, and the static inject methods set one field each for callers that
 * already hold the value.
 */
package me.com.mitario.ui.ridehistory;

import javax.inject.Provider;

import dagger.MembersInjector;

import me.com.mitario.domain.rules.MoneyFormatter;
import me.com.mitario.utils.TranslationHelper;

public final class RideHistoryFragmentMembersInjectorFactory implements MembersInjector<RideHistoryFragment> {
    private final Provider<MoneyFormatter> rulesProvider;

    private final Provider<TranslationHelper> utilsProvider;

    public RideHistoryFragmentMembersInjectorFactory(
            Provider<MoneyFormatter> rulesProvider,
            Provider<TranslationHelper> utilsProvider) {
        this.rulesProvider = rulesProvider;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<RideHistoryFragment> create(
            Provider<MoneyFormatter> rulesProvider,
            Provider<TranslationHelper> utilsProvider) {
        return new RideHistoryFragmentMembersInjectorFactory(rulesProvider, utilsProvider);}

    public static void injectRules(RideHistoryFragment instance, MoneyFormatter rules) {
        // Assigns the field directly, so currencyRules must not be private in RideHistoryFragment
        // for this to compile.
        instance.currencyRules = rules;
    }

    public static void injectUtils(RideHistoryFragment instance, TranslationHelper utils) {
        instance.translationManager = utils;
    }

    /**
     * The cast is unchecked; an object that is not a RideHistoryFragment throws
     * ClassCastException.
     */
    public void injectUnchecked(Object instance) {
        injectMembers((RideHistoryFragment) instance);
    }

    public void injectMembers(RideHistoryFragment instance) {
        injectRules(instance, rulesProvider.get());
        injectUtils(instance, utilsProvider.get());
    }
}
