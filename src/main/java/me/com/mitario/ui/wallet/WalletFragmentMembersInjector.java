/*
 * Fills three WalletFragment fields from three providers: translationManager from a
 * TranslationHelper, currencyRules from a MoneyFormatter and parserUtil from a ParserUtil. The
 * create method and the constructor take the providers in that order. injectMembers reads each
 * provider once per call and hands each value to its matching static setter.
 */
package me.com.mitario.ui.wallet;

import dagger.MembersInjector;
import me.com.mitario.domain.rules.MoneyFormatter;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;

public final class WalletFragmentMembersInjector implements MembersInjector<WalletFragment> {
  private final Provider<TranslationHelper> utilsProvider;

  private final Provider<MoneyFormatter> rulesProvider;

  private final Provider<ParserUtil> formatterProvider;

  /**
   * The argument order must match the order in create, which passes the translation, money and
   * parser providers unchanged.
   */
  public WalletFragmentMembersInjector(Provider<TranslationHelper> utilsProvider,
      Provider<MoneyFormatter> rulesProvider, Provider<ParserUtil> formatterProvider) {
    this.utilsProvider = utilsProvider;
    this.rulesProvider = rulesProvider;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<WalletFragment> create(
      Provider<TranslationHelper> utilsProvider, Provider<MoneyFormatter> rulesProvider,
      Provider<ParserUtil> formatterProvider) {
    return new WalletFragmentMembersInjector(utilsProvider, rulesProvider, formatterProvider);
  }

  /**
   * The cast is unchecked, so an object of any other type throws ClassCastException before any
   * field is set.
   */
  public void injectUntyped(Object instance) {
    injectMembers((WalletFragment) instance);
  }

  /**
   * The providers are read in order, so a provider that fails leaves the fields after it unset.
   * Because nothing is cached here, whether fragments share values depends only on the providers.
   */
  public void injectMembers(WalletFragment instance) {
    injectUtils(instance, utilsProvider.get());
    injectRules(instance, rulesProvider.get());
    injectFormatter(instance, formatterProvider.get());
  }

  public static void injectUtils(WalletFragment instance, TranslationHelper utils) {
    instance.translationManager = utils;
  }

  public static void injectRules(WalletFragment instance, MoneyFormatter rules) {
    instance.currencyRules = rules;
  }

  public static void injectFormatter(WalletFragment instance, ParserUtil formatter) {
    instance.parserUtil = formatter;
  }
}
