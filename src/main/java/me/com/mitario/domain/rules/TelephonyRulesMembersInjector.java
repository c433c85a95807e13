/*
 * Sets the preferences field on a CountryPhoneRules that has already been built. injectMembers
 * fetches a store from the provider on each call. The static injectPreferences makes the same
 * assignment with a store it is given, and TelephonyRulesFactory also uses it.
 */
package me.com.mitario.domain.rules;

import me.com.mitario.utils.PreferenceStore;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class TelephonyRulesMembersInjector
    implements MembersInjector<CountryPhoneRules> {
  private final Provider<PreferenceStore> preferencesProvider;

  public TelephonyRulesMembersInjector(Provider<PreferenceStore> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(CountryPhoneRules instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static MembersInjector<CountryPhoneRules> create(Provider<PreferenceStore> preferencesProvider) {
    return new TelephonyRulesMembersInjector(preferencesProvider);
  }

  public static void injectPreferences(CountryPhoneRules instance, PreferenceStore preferences) {
    // Writes the field directly, so preferences must stay visible to this package.
    instance.preferences = preferences;
  }
}
