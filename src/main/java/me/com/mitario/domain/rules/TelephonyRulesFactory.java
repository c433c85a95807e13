/*
 * Builds CountryPhoneRules in two steps: first the constructor receives a Context and a
 * TelephonyManager, then TelephonyRulesMembersInjector sets the preferences field. get runs both
 * steps with values from its three providers. The static newInstance performs only the first step
 * and does not touch preferences.
 */
package me.com.mitario.domain.rules;

import android.content.Context;
import android.telephony.TelephonyManager;

import me.com.mitario.utils.PreferenceStore;

import javax.inject.Provider;

public final class TelephonyRulesFactory implements Provider<CountryPhoneRules> {
  private final Provider<Context> contextProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<PreferenceStore> preferencesProvider;

  public TelephonyRulesFactory(
      Provider<Context> contextProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<PreferenceStore> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CountryPhoneRules get() {
    CountryPhoneRules instance =
        newInstance(contextProvider.get(), telephonyManagerProvider.get());
    // Field injection has to follow construction because it writes into the built instance, so the
    // preference store is fetched from its provider only after the constructor has run.
    TelephonyRulesMembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static TelephonyRulesFactory create(
      Provider<Context> contextProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<PreferenceStore> preferencesProvider) {
    return new TelephonyRulesFactory(contextProvider, telephonyManagerProvider, preferencesProvider);
  }

  public static CountryPhoneRules newInstance(Context context, TelephonyManager telephonyManager) {
    return new CountryPhoneRules(context, telephonyManager);
  }
}
