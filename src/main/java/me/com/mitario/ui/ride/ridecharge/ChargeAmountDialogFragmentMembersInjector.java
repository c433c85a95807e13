/*
 * Fills the MoneyFormatter dependency of a ChargeAmountDialogFragment after it is constructed:
 * injectMembers reads one value from the stored provider and hands it to the static
 * injectCurrencyRules, which writes it straight into the fragment's mCurrencyRules field.
 */
package me.com.mitario.ui.ride.ridecharge;


import me.com.mitario.domain.rules.MoneyFormatter;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class ChargeAmountDialogFragmentMembersInjector implements MembersInjector<ChargeAmountDialogFragment> {
  private final Provider<MoneyFormatter> currencyRulesProvider;

  public ChargeAmountDialogFragmentMembersInjector(Provider<MoneyFormatter> currencyRulesProvider) {
    this.currencyRulesProvider = currencyRulesProvider;
  }

  public static MembersInjector<ChargeAmountDialogFragment> create(
      Provider<MoneyFormatter> currencyRulesProvider) {
    return new ChargeAmountDialogFragmentMembersInjector(currencyRulesProvider);
  }

  public void injectMembers(ChargeAmountDialogFragment instance) {
    injectCurrencyRules(instance, currencyRulesProvider.get());
  }

  public static void injectCurrencyRules(ChargeAmountDialogFragment instance,
      MoneyFormatter currencyRules) {
    // Direct field write with no null check, so the field must be visible from this package.
    instance.mCurrencyRules = currencyRules;
  }
}
