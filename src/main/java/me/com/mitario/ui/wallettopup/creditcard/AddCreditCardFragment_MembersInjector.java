/*
 * Fills two fields of an AddCreditCardFragment, currencyRules and dbManager, from the providers
 * given at construction. injectMembers pulls a fresh value from each provider on every call, the
 * money formatter first and then the database manager. The static inject methods let a caller set
 * one field directly, without any provider.
 */
package me.com.mitario.ui.wallettopup.creditcard;


import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.domain.rules.MoneyFormatter;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class AddCreditCardFragment_MembersInjector implements MembersInjector<AddCreditCardFragment> {
  private final Provider<MoneyFormatter> rulesProvider;
  private final Provider<DBManager> dbManagerProvider;

  public AddCreditCardFragment_MembersInjector(
      Provider<MoneyFormatter> rulesProvider, Provider<DBManager> dbManagerProvider) {
    this.rulesProvider = rulesProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<AddCreditCardFragment> create(
      Provider<MoneyFormatter> rulesProvider, Provider<DBManager> dbManagerProvider) {
    return new AddCreditCardFragment_MembersInjector(rulesProvider, dbManagerProvider);
  }

  /**
   * Untyped entry point. The cast means anything other than an AddCreditCardFragment throws
   * ClassCastException before either field is set.
   */
  public void d(Object instance) {
    injectMembers((AddCreditCardFragment) instance);
  }

  public void injectMembers(AddCreditCardFragment instance) {
    injectRules(instance, rulesProvider.get());
    injectDbManager(instance, dbManagerProvider.get());
  }

  public static void injectRules(AddCreditCardFragment instance, MoneyFormatter rules) {
    instance.currencyRules = rules;
  }

  public static void injectDbManager(AddCreditCardFragment instance, DBManager dbManager) {
    instance.dbManager = dbManager;
  }
}
