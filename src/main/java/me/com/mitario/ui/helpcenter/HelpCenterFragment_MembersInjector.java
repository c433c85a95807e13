/*
 * Fills three fields of a HelpCenterFragment from three providers: injectMembers fetches each
 * value and writes it through the matching static setter, in the order parser, money formatter,
 * translation helper.
 */
package me.com.mitario.ui.helpcenter;

import me.com.mitario.domain.rules.MoneyFormatter;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class HelpCenterFragment_MembersInjector implements MembersInjector<HelpCenterFragment> {
  /**
   * Supplies the ParserUtil that injectView stores in parserUtil.
   */
  private final Provider<ParserUtil> viewProvider;

  /**
   * Supplies the MoneyFormatter that injectRules stores in currencyRules.
   */
  private final Provider<MoneyFormatter> rulesProvider;

  private final Provider<TranslationHelper> utilsProvider;

  public HelpCenterFragment_MembersInjector(Provider<ParserUtil> viewProvider,
      Provider<MoneyFormatter> rulesProvider, Provider<TranslationHelper> utilsProvider) {
    this.viewProvider = viewProvider;
    this.rulesProvider = rulesProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<HelpCenterFragment> create(Provider<ParserUtil> viewProvider,
      Provider<MoneyFormatter> rulesProvider, Provider<TranslationHelper> utilsProvider) {
    return new HelpCenterFragment_MembersInjector(viewProvider, rulesProvider, utilsProvider);
  }

  public static void injectRules(HelpCenterFragment instance, MoneyFormatter rules) {
    instance.currencyRules = rules;
  }

  public static void injectView(HelpCenterFragment instance, ParserUtil view) {
    instance.parserUtil = view;
  }

  public static void injectUtils(HelpCenterFragment instance, TranslationHelper utils) {
    instance.translationManager = utils;
  }

  /**
   * Casts and delegates to injectMembers, so any other type throws ClassCastException.
   */
  public void c(Object instance) {
    injectMembers((HelpCenterFragment) instance);
  }

  /**
   * Each call fetches values from every provider again; what they return depends on the providers'
   * own scoping.
   */
  public void injectMembers(HelpCenterFragment helpCenterFragment) {
    injectView(helpCenterFragment, viewProvider.get());
    injectRules(helpCenterFragment, rulesProvider.get());
    injectUtils(helpCenterFragment, utilsProvider.get());
  }
}
