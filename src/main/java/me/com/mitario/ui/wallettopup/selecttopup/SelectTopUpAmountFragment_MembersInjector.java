/*
 * Sets the dbManager and currencyRules fields of a SelectTopUpAmountFragment from the two
 * providers passed in. Each injectMembers call fetches a new value from each provider, the
 * database manager first and then the money formatter; that is the reverse of the add-card
 * injector's order. The static setters assign one field without any provider.
 */
package me.com.mitario.ui.wallettopup.selecttopup;


import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.domain.rules.MoneyFormatter;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class SelectTopUpAmountFragment_MembersInjector implements MembersInjector<SelectTopUpAmountFragment> {

  private final Provider<DBManager> dbManagerProvider;
  private final Provider<MoneyFormatter> rulesProvider;

  public SelectTopUpAmountFragment_MembersInjector(
      Provider<DBManager> dbManagerProvider, Provider<MoneyFormatter> rulesProvider) {
    this.dbManagerProvider = dbManagerProvider;
    this.rulesProvider = rulesProvider;
  }

  public static MembersInjector<SelectTopUpAmountFragment> create(
      Provider<DBManager> dbManagerProvider, Provider<MoneyFormatter> rulesProvider) {
    return new SelectTopUpAmountFragment_MembersInjector(dbManagerProvider, rulesProvider);
  }

  /**
   * Casts its untyped argument, so passing anything but a SelectTopUpAmountFragment throws
   * ClassCastException before any field changes.
   */
  public void d(Object instance) {
    injectMembers((SelectTopUpAmountFragment) instance);
  }

  public void injectMembers(SelectTopUpAmountFragment instance) {
    injectDbManager(instance, dbManagerProvider.get());
    injectRules(instance, rulesProvider.get());
  }

  public static void injectDbManager(SelectTopUpAmountFragment instance, DBManager dbManager) {
    instance.dbManager = dbManager;
  }

  public static void injectRules(SelectTopUpAmountFragment instance, MoneyFormatter rules) {
    instance.currencyRules = rules;
  }
}
