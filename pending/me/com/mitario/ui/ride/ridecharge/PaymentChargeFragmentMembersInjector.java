package me.com.mitario.ui.ride.ridecharge;

import fg.a_2;

import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.domain.rules.MoneyFormatter;
import me.com.mitario.utils.TranslationHelper;

/**
 * Fills four fields of PaymentChargeFragment, each from its own provider.
 */
public final class PaymentChargeFragmentMembersInjector implements a_2<PaymentChargeFragment> {
  private final pi.a_2<MoneyFormatter> currencyRulesProvider;

  private final pi.a_2<PositionManager> positionManagerProvider;

  private final pi.a_2<DBManager> dbManagerProvider;

  private final pi.a_2<TranslationHelper> translationManagerProvider;

  public PaymentChargeFragmentMembersInjector(pi.a_2<MoneyFormatter> currencyRulesProvider,
      pi.a_2<PositionManager> positionManagerProvider, pi.a_2<DBManager> dbManagerProvider,
      pi.a_2<TranslationHelper> translationManagerProvider) {
    this.currencyRulesProvider = currencyRulesProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.translationManagerProvider = translationManagerProvider;
  }

  public static a_2<PaymentChargeFragment> create(
      pi.a_2<MoneyFormatter> currencyRulesProvider,
      pi.a_2<PositionManager> positionManagerProvider, pi.a_2<DBManager> dbManagerProvider,
      pi.a_2<TranslationHelper> translationManagerProvider) {
    return new PaymentChargeFragmentMembersInjector(currencyRulesProvider, positionManagerProvider, dbManagerProvider, translationManagerProvider);
  }

  /**
   * Fields are set in this order. If a provider throws, the fields already set stay set and the
   * rest stay unset.
   */
  public void injectMembers(PaymentChargeFragment instance) {
    injectCurrencyRules(instance, currencyRulesProvider.get());
    injectPositionManager(instance, positionManagerProvider.get());
    injectDbManager(instance, dbManagerProvider.get());
    injectTranslationManager(instance, translationManagerProvider.get());
  }

  public static void injectCurrencyRules(PaymentChargeFragment instance,
      MoneyFormatter currencyRules) {
    instance.currencyRules = currencyRules;
  }

  public static void injectPositionManager(PaymentChargeFragment instance,
      PositionManager positionManager) {
    instance.positionManager = positionManager;
  }

  /**
   * Static setters let each field be assigned without an injector instance.
   */
  public static void injectDbManager(PaymentChargeFragment instance, DBManager dbManager) {
    instance.dbManager = dbManager;
  }

  public static void injectTranslationManager(PaymentChargeFragment instance,
      TranslationHelper translationManager) {
    instance.translationManager = translationManager;
  }
}
