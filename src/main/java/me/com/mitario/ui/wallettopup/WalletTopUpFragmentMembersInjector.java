/*
 * Copies a MoneyFormatter from its provider into the currencyRules field of a WalletTopUpFragment.
 * The create method wraps the provider in a new injector. Nothing is cached, so injectMembers asks
 * the provider for a value on each call.
 */
package me.com.mitario.ui.wallettopup;

import dagger.MembersInjector;
import me.com.mitario.domain.rules.MoneyFormatter;
import javax.inject.Provider;

public final class WalletTopUpFragmentMembersInjector implements MembersInjector<WalletTopUpFragment> {
  private final Provider<MoneyFormatter> rulesProvider;

  public WalletTopUpFragmentMembersInjector(Provider<MoneyFormatter> rulesProvider) {
    this.rulesProvider = rulesProvider;
  }

  public static MembersInjector<WalletTopUpFragment> create(
      Provider<MoneyFormatter> rulesProvider) {
    return new WalletTopUpFragmentMembersInjector(rulesProvider);
  }

  /**
   * The cast is unchecked, so any object other than a WalletTopUpFragment throws
   * ClassCastException.
   */
  public void injectUntyped(Object instance) {
    injectMembers((WalletTopUpFragment) instance);
  }

  public void injectMembers(WalletTopUpFragment instance) {
    injectRules(instance, rulesProvider.get());
  }

  /**
   * Static, so a caller that already holds a formatter can set the field without going through the
   * provider.
   */
  public static void injectRules(WalletTopUpFragment instance, MoneyFormatter rules) {
    instance.currencyRules = rules;
  }
}
