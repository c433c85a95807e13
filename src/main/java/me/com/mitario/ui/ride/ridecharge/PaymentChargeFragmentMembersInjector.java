/*
 * Fills four dependencies of a PaymentChargeFragment after construction. injectMembers reads one
 * value each from the MoneyFormatter, PositionManager, DBManager and TranslationHelper providers.
 * It passes each value to a static method that writes it into the matching fragment field, and
 * those static methods can also be called on their own with ready instances.
 */
package me.com.mitario.ui.ride.ridecharge;


import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.domain.rules.MoneyFormatter;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class PaymentChargeFragmentMembersInjector implements MembersInjector<PaymentChargeFragment> {
  private final Provider<MoneyFormatter> currencyRulesProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<TranslationHelper> translationManagerProvider;

  public PaymentChargeFragmentMembersInjector(Provider<MoneyFormatter> currencyRulesProvider,
      Provider<PositionManager> positionManagerProvider, Provider<DBManager> dbManagerProvider,
      Provider<TranslationHelper> translationManagerProvider) {
    this.currencyRulesProvider = currencyRulesProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.translationManagerProvider = translationManagerProvider;
  }

  public static MembersInjector<PaymentChargeFragment> create(
      Provider<MoneyFormatter> currencyRulesProvider,
      Provider<PositionManager> positionManagerProvider, Provider<DBManager> dbManagerProvider,
      Provider<TranslationHelper> translationManagerProvider) {
    // Only forwards to the constructor; the providers must be given in the order of the four
    // parameters.
    return new PaymentChargeFragmentMembersInjector(currencyRulesProvider, positionManagerProvider, dbManagerProvider, translationManagerProvider);
  }

  public void injectMembers(PaymentChargeFragment instance) {
    // Fields are set in this order, each from its own get call; if a provider throws, the fields
    // after it stay unset.
    injectCurrencyRules(instance, currencyRulesProvider.get());
    injectPositionManager(instance, positionManagerProvider.get());
    injectDbManager(instance, dbManagerProvider.get());
    injectTranslationManager(instance, translationManagerProvider.get());
  }

  public static void injectCurrencyRules(PaymentChargeFragment instance,
      MoneyFormatter currencyRules) {
    // Plain field writes with no null checks; the target fields must be accessible from this
    // package, and any value already there is overwritten.
    instance.mCurrencyRules = currencyRules;
  }

  public static void injectPositionManager(PaymentChargeFragment instance,
      PositionManager positionManager) {
    instance.positionManager = positionManager;
  }

  public static void injectDbManager(PaymentChargeFragment instance, DBManager dbManager) {
    instance.dbManager = dbManager;
  }

  public static void injectTranslationManager(PaymentChargeFragment instance,
      TranslationHelper translationManager) {
    instance.translationManager = translationManager;
  }
}
