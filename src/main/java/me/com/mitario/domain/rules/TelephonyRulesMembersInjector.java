package me.com.mitario.domain.rules;

import me.com.mitario.utils.PreferenceStore;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the preferences field on an existing CountryPhoneRules, fetching a new value from the
 * provider on each injectMembers call.
 */
public final class TelephonyRulesMembersInjector
    implements MembersInjector<CountryPhoneRules> {
  private final Provider<PreferenceStore> utilProvider;

  public TelephonyRulesMembersInjector(Provider<PreferenceStore> utilProvider) {
    this.utilProvider = utilProvider;
  }

  @Override
  public void injectMembers(CountryPhoneRules instance) {
    injectPreferences(instance, utilProvider.get());
  }

  public static MembersInjector<CountryPhoneRules> create(Provider<PreferenceStore> utilProvider) {
    return new TelephonyRulesMembersInjector(utilProvider);
  }

  /**
   * Plain field write that overwrites any value already there.
   */
  public static void injectPreferences(CountryPhoneRules instance, PreferenceStore preferences) {
    instance.preferences = preferences;
  }
}
