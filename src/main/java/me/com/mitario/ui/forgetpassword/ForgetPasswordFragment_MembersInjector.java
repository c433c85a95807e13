/*
 * Fills the two injected fields of a ForgetPasswordFragment: injectMembers pulls one value from
 * each provider and stores it through the static setters, which can also be called alone to set a
 * single field.
 */
package me.com.mitario.ui.forgetpassword;

import me.com.mitario.domain.rules.CountryPhoneRules;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class ForgetPasswordFragment_MembersInjector implements MembersInjector<ForgetPasswordFragment> {
  /**
   * Supplies the CountryPhoneRules that injectRules stores in countryRules.
   */
  private final Provider<CountryPhoneRules> rulesProvider;

  /**
   * Supplies the TranslationHelper that injectUtils stores in translationManager.
   */
  private final Provider<TranslationHelper> utilsProvider;

  public ForgetPasswordFragment_MembersInjector(Provider<CountryPhoneRules> rulesProvider,
      Provider<TranslationHelper> utilsProvider) {
    this.rulesProvider = rulesProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<ForgetPasswordFragment> create(
      Provider<CountryPhoneRules> rulesProvider, Provider<TranslationHelper> utilsProvider) {
    return new ForgetPasswordFragment_MembersInjector(rulesProvider, utilsProvider);
  }

  public static void injectRules(ForgetPasswordFragment instance, CountryPhoneRules rules) {
    instance.countryRules = rules;
  }

  public static void injectUtils(ForgetPasswordFragment instance, TranslationHelper utils) {
    instance.translationManager = utils;
  }

  /**
   * Casts its argument and runs injectMembers, so an object that is not a ForgetPasswordFragment
   * throws ClassCastException.
   */
  public void c(Object instance) {
    injectMembers((ForgetPasswordFragment) instance);
  }

  /**
   * Calls get() on both providers every time, rules first and then the translation helper.
   */
  public void injectMembers(ForgetPasswordFragment forgetPasswordFragment) {
    injectRules(forgetPasswordFragment, rulesProvider.get());
    injectUtils(forgetPasswordFragment, utilsProvider.get());
  }
}
